/*
 * Robolectric tests for the weddings list, the QR scanner, the about screen, push messages, device
 * tokens and the daily reminder alarm. Several steps finish only after the fake server answers, so
 * tests poll with waitFor. Server state is read back through server.snapshot(), where guest
 * contacts are stored without the +91 that signIn uses. The reminder test first opens each
 * wedding's home so that the alarm is scheduled and the weddings are loaded.
 */
package in.cynetro.wedlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import in.cynetro.wedlock.alarm.WeddingReminderAlarm;
import in.cynetro.wedlock.fcm.WedlockMessagingService;
import in.cynetro.wedlock.utils.SharedPreferences;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Wedding list, QR scan, about, push messages and reminders.
 */
public class WeddingsTest extends AppTest {

    /**
     * Returns the token of the first guest whose contact matches and who has one, or null; so
     * "9000000003" matches the user signed in as "+919000000003".
     */
    private String tokenOf(String contact) {
        for (JsonElement guest : server.snapshot().getAsJsonArray("guests")) {
            if (guest.getAsJsonObject().get("contact").getAsString().equals(contact) && guest.getAsJsonObject().has("android_device_token"))
                return guest.getAsJsonObject().get("android_device_token").getAsString();
        }
        return null;
    }

    @Test
    public void listShowsTheGuestsWeddingsAndSendsTheToken() throws Exception {
        signIn("+919000000003");
        // The token is saved before the list starts, so the list must send it to the server.
        SharedPreferences.saveDeviceToken(app, "token-1");
        // The activity is only created here so the insertion recorder can attach to its adapter
        // before start and resume trigger the load.
        ActivityController<ActivityWeddings> controller = Robolectric.buildActivity(ActivityWeddings.class).create();
        List<Integer> inserted = insertions(controller.get().adapter);
        final ActivityWeddings list = controller.start().postCreate(null).resume().visible().get();
        waitFor(() -> list.adapter.getItemCount() == 2);
        // The load inserts exactly positions 0 and 1.
        assertEquals(Arrays.asList(0, 1), inserted);
        list.rvWeddings.measure(0, 0);
        list.rvWeddings.layout(0, 0, 480, 800);
        // Row 1 is the second wedding, and the guest's role there reads "You are guest".
        View row = list.rvWeddings.getChildAt(1);
        assertEquals("Priya & Karan", ((TextView) row.findViewById(R.id.vh_tv_weddingName)).getText().toString());
        assertEquals("You are guest", ((TextView) row.findViewById(R.id.vh_tv_personType)).getText().toString());
        assertEquals(View.GONE, list.tvEmptyWeddings.getVisibility());
        row.performClick();
        assertEquals("PK2027KEY", follow(list, ActivityHome.class).getIntent().getStringExtra("api_key"));
        // The token reaches the server only after a round trip, hence the polling.
        waitFor(() -> "token-1".equals(tokenOf("9000000003")));

        list.findViewById(R.id.btn_about).performClick();
        follow(list, ActivityAbout.class);
    }

    @Test
    public void aNumberWithNoWeddingsSeesTheEmptyText() throws Exception {
        // A number with no weddings on the server.
        signIn("+919111111111");
        final ActivityWeddings list = launch(ActivityWeddings.class, new Intent());
        waitFor(() -> list.tvEmptyWeddings.getVisibility() == View.VISIBLE);
        assertEquals(0, list.adapter.getItemCount());
    }

    @Test
    public void scanningAWeddingCodeOpensItsHomeAndOtherTextIsRefused() throws Exception {
        // setup() runs the whole lifecycle, which shows an info dialog before scanning.
        ActivityController<ActivityScanQrCode> controller = Robolectric.buildActivity(ActivityScanQrCode.class).setup();
        ActivityScanQrCode scan = controller.get();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The camera is let go while the scanner is hidden, and taken again when it comes back.
        final View scanner = ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        // The camera wrapper is private to BarcodeScannerView and stays null until the camera is
        // open.
        final Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        wrapper.setAccessible(true);
        waitFor(() -> wrapper.get(scanner) != null);
        // The camera is taken before pause so its released state can be checked afterwards.
        Camera camera = ((CameraWrapper) wrapper.get(scanner)).mCamera;
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        controller.resume();
        waitFor(() -> wrapper.get(scanner) != null);

        // Text that is not a wedding code shows a dialog; its positive button closes it and the
        // scanner stays open.
        scan.handleResult(new Result("hello", null, null, BarcodeFormat.QR_CODE));
        AlertDialog invalid = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(invalid.isShowing());
        invalid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(!invalid.isShowing() && !scan.isFinishing());

        // JSON with wedlock.wedding_api_key starts a screen with that key as the "api_key" extra.
        scan.handleResult(new Result("{\"wedlock\":{\"wedding_api_key\":\"AR2026KEY\"}}", null, null, BarcodeFormat.QR_CODE));
        assertEquals("AR2026KEY", shadowOf(scan).getNextStartedActivity().getStringExtra("api_key"));

        // A wedlock object with no key shows a dialog whose negative button closes the scanner.
        scan.handleResult(new Result("{\"wedlock\":{}}", null, null, BarcodeFormat.QR_CODE));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void pushMessagesAreShownAndANewTokenIsSavedAndSent() throws Exception {
        WedlockMessagingService service = Robolectric.setupService(WedlockMessagingService.class);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A data message of this type shows a notification under id 0 built from its title and
        // message fields, and tapping it opens the weddings list.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("type", "in.cynetro.wedlockwelcome")
                .addData("title", "Hello").addData("message", "Your invitation is here").build());
        Notification data = shadowOf(notifications).getNotification(0);
        assertEquals("Hello", data.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your invitation is here", data.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ActivityWeddings.class.getName(),
                shadowOf(data.contentIntent).getSavedIntent().getComponent().getClassName());

        // "gcm.n.e" set to "1" marks the bundle as a notification message, and the body
        // "Hi=Welcome" is split at the '=' into the title "Hi" and the text "Welcome".
        Bundle plain = new Bundle();
        plain.putString("gcm.n.e", "1");
        plain.putString("gcm.n.body", "Hi=Welcome");
        service.onMessageReceived(new RemoteMessage(plain));
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("Hi", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Welcome", shown.extras.getString(Notification.EXTRA_TEXT));
        // A body with no '=' is all message.
        plain.putString("gcm.n.body", "See you soon");
        // The second plain message reuses id 1 and so replaces the first.
        service.onMessageReceived(new RemoteMessage(plain));
        assertEquals("See you soon", shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TEXT));

        signIn("+919000000004");
        // A new token is stored locally at once and then sent to the server for the signed-in
        // guest.
        service.onNewToken("token-2");
        assertEquals("token-2", SharedPreferences.getDeviceToken(app));
        waitFor(() -> "token-2".equals(tokenOf("9000000004")));
    }

    @Test
    public void dailyReminderCountsDownToAWeddingWithinThreeDays() throws Exception {
        signIn("+919000000003");
        // Opening each wedding's home and waiting for it to load gives the reminder both weddings
        // to check.
        for (String key : new String[]{"AR2026KEY", "PK2027KEY"}) {
            final ActivityHome home = launch(ActivityHome.class, new Intent().putExtra("api_key", key));
            waitFor(() -> home.wedding != null);
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so only the reminder is looked at.
        notifications.cancelAll();

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The reminder is a repeating alarm with a one-day interval.
        ShadowAlarmManager.ScheduledAlarm daily = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        Intent alarm = shadowOf(daily.operation).getSavedIntent();
        assertEquals(WeddingReminderAlarm.WEDDING_REMINDER_ALARM, alarm.getAction());
        // Sends the alarm's saved intent directly instead of waiting a day.
        app.sendBroadcast(alarm);
        idle();

        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals("Asha & Rohan", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(reminder.extras.getString(Notification.EXTRA_TEXT).matches("[1-3] Days left for our wedding!"));
        // Only "Asha & Rohan" falls within three days, so no second reminder is shown.
        assertNull(shadowOf(notifications).getNotification(2));
    }
}
