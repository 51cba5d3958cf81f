/*
 * Starts Realm and the daily reminder when the process starts. It keeps process-wide state in
 * static fields: the application context for code without one, and the guest, side and api key
 * that ActivityGroomBride sets after an accepted registration. These values live only in memory,
 * so they are lost when the process restarts.
 */
package in.cynetro.wedlock;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import in.cynetro.wedlock.alarm.WeddingReminderAlarm;

import io.realm.Realm;

import java.util.Calendar;

/**
 * Holds the guest, side and wedding api key chosen in ActivityGroomBride, and schedules the daily
 * wedding reminder.
 */
public class App extends Application {

    public static final String TAG = "WDL ";

    /**
     * Set in onCreate; ApiClient reads it through getContext.
     */
    private static Context context;
    private static int guestId;
    /**
     * 0 bride side, 1 groom side.
     */
    private static int groomBride;
    /**
     * Null until ActivityGroomBride sets it.
     */
    private static String apiKey;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Realm.init(this);
        scheduleWeddingReminder();
    }

    /**
     * Fires every morning at 9; WeddingReminderAlarm posts the reminders.
     */
    private void scheduleWeddingReminder() {
        Intent intent = new Intent(this, WeddingReminderAlarm.class);
        intent.setAction(WeddingReminderAlarm.WEDDING_REMINDER_ALARM);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every start, so
        // scheduling again replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // At 10:30, 9:00 today has already passed, so the first alarm moves to 9:00 tomorrow; at
        // 8:00 it stays today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_YEAR, 1);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system shift the time, and RTC_WAKEUP wakes the device when
        // it fires.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static Context getContext() {
        return context;
    }

    public static int getGuestId() {
        return guestId;
    }

    public static void setGuestId(int guestId) {
        App.guestId = guestId;
    }

    public static int getGroomBride() {
        return groomBride;
    }

    public static void setGroomBride(int groomBride) {
        App.groomBride = groomBride;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static void setApiKey(String apiKey) {
        App.apiKey = apiKey;
    }
}
