/*
 * Turns a Firebase message into a system notification that opens ActivityWeddings. The constructor
 * parses the message's data map, and any "extra" entry, into JSON. handleNotification logs every
 * data pair and then picks the content: a data "type" of the welcome kind takes its title and
 * message from the data, while a message whose data has no usable type falls back to the
 * notification body. showBigNotification builds and posts the notification with expandable text.
 */
package in.cynetro.wedlock.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import in.cynetro.wedlock.ActivityWeddings;
import in.cynetro.wedlock.App;
import in.cynetro.wedlock.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHandler {


    private static final String TAG = App.TAG + NotificationHandler.class.getSimpleName();
    Context context;
    RemoteMessage remoteMessage;
    JSONObject data;
    JSONObject extra;

    public NotificationHandler(Context context, RemoteMessage remoteMessage){
        this.context=context;
        this.remoteMessage=remoteMessage;

        try {
            data=new JSONObject(remoteMessage.getData());

            // extra is only parsed when the key is present and stays null otherwise.
            if(remoteMessage.getData().get("extra")!=null)
                extra=new JSONObject(remoteMessage.getData().get("extra"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handleNotification(){
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            Log.d(TAG,"key, " + key + " value " + value);
        }

        try {
            // data.get throws JSONException when there is no "type" key, which sends control to
            // the catch below. A type not listed in the switch posts nothing.
            String type=data.get("type").toString();
            switch (type) {

                case "in.cynetro.wedlockwelcome":
                    // Welcome messages use request code and notification id 0, so a newer one
                    // replaces the one on screen.
                    showBigNotification(0,
                            data.getString("title"),
                            data.getString("message"));

                    break;
            }

        } catch (JSONException e) {
            // plain notifications carry "title=message" in their body
            if(remoteMessage.getNotification() != null) {
                String str = remoteMessage.getNotification().getBody();
                String[] sep = (str == null ? "" : str).split("=", 2);
                // The body is split at its first '='; "Hi=Welcome" gives title "Hi" and message
                // "Welcome". A body with no '=' is all message, under the notification's title.
                if (sep.length == 1)
                    sep = new String[]{remoteMessage.getNotification().getTitle(), sep[0]};
                // Plain notifications use id 1, so they replace each other but not a welcome
                // notification.
                showBigNotification(1, sep[0], sep[1]);
            }else {
                e.printStackTrace();
            }
        }

    }





    private void showBigNotification(int rc,String title, String msg) {
        Intent resultIntent = new Intent(context, ActivityWeddings.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // rc is both the PendingIntent request code and the notification id. FLAG_ONE_SHOT lets
        // the intent fire once, and CLEAR_TOP drops any activities above an existing
        // ActivityWeddings.
        PendingIntent pIntent = PendingIntent.getActivity(context, rc, resultIntent, PendingIntent.FLAG_ONE_SHOT);


        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        Notification notification = mBuilder.setSmallIcon(R.drawable.wedlock_logo_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(pIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(rc, notification);

    }


}
