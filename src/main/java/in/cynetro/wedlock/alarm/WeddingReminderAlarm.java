/*
 * On each broadcast, reads every stored WeddingBean from the default Realm. It posts a
 * notification for each wedding that is less than three full days ahead or that falls on today's
 * calendar day. A guest who is the bride or groom is greeted by their own name, and any other
 * guest gets a message titled with the wedding name. Each notification and its tap intent are
 * keyed by the wedding id and open ActivityHome with that wedding's api_key.
 */
package in.cynetro.wedlock.alarm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import in.cynetro.wedlock.ActivityHome;
import in.cynetro.wedlock.apimodel.WeddingBean;
import in.cynetro.wedlock.utils.Notification;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class WeddingReminderAlarm extends BroadcastReceiver {
    public static final String WEDDING_REMINDER_ALARM = "in.cynetro.wedlock." + WeddingReminderAlarm.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("WDL ", "Alarm fired!!!");
        Realm realm = Realm.getDefaultInstance();
        RealmResults<WeddingBean> weddings = realm.where(WeddingBean.class).findAll();

        for (WeddingBean wedding : weddings) {

            Intent notIntent = new Intent(context, ActivityHome.class);
            notIntent.putExtra("api_key", wedding.getApi_key());
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing ActivityHome forward and closes the
            // activities above it, instead of stacking a second copy.
            notIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Using the wedding id as the request code gives each wedding its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras of an earlier intent with the same id, so
            // the api_key stays current.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, wedding.getId(), notIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            long when = wedding.getDate().getTime();

            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();
            if (when > now) {

                long diff = when - now;
                // Whole days are truncated and then one is added. For example, 2 days 5 hours left
                // gives 3, and 10 hours left gives 1.
                int remainingDays = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1;
                // Only weddings less than three full days away pass this check; 3 days 1 hour
                // gives 4 and is skipped.
                if (remainingDays <= 3) {
                    if (wedding.getGuest().isBride() || wedding.getGuest().isGroom()) {

                        String greeting;

                        if (wedding.getGuest().isBride()) {
                            greeting = "Hi, " + wedding.getBride().getName();
                        } else {
                            greeting = "Hi, " + wedding.getGroom().getName();
                        }
                        Notification.showBigNotification(context, wedding.getId(), greeting, remainingDays + " Days left for your wedding!", pendingIntent );
                    } else {
                        String weddingName = wedding.getName();
                        Notification.showBigNotification(context,
                                wedding.getId(),
                                weddingName,
                                remainingDays + " Days left for our wedding!",
                                pendingIntent);

                        checkForPendingRSVP(wedding);
                    }

                }
            } else {

                // A wedding time that is now or already past only notifies when it shares today's
                // year and day of year. So a wedding earlier today still gets the same-day
                // message, while older ones are ignored.
                Calendar cal = Calendar.getInstance();
                Calendar calNow = Calendar.getInstance();
                cal.setTimeInMillis(when);
                if (calNow.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                        && calNow.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {

                    if (wedding.getGuest().isBride() || wedding.getGuest().isGroom()) {

                        String greeting;

                        if (wedding.getGuest().isBride()) {
                            greeting = "Hi, " + wedding.getBride().getName();
                        } else {
                            greeting = "Hi, " + wedding.getGroom().getName();
                        }


                        Notification.showBigNotification(context, wedding.getId(), greeting, " Today is your wedding!", pendingIntent );
                    } else {
                        String weddingName = wedding.getName();
                        Notification.showBigNotification(context, wedding.getId(), weddingName, "Today is our wedding!", pendingIntent);
                    }
                }

            }
        }
        realm.close();

    }

    private void checkForPendingRSVP(WeddingBean wedding) {

    }
}
