/*
 * Builds and posts one expandable system notification. The full text is shown both as the
 * collapsed content line and in a big-text style when expanded. It uses the default notification
 * sound and the app's small and large icons. A tap opens the supplied PendingIntent and dismisses
 * the notification.
 */
package in.cynetro.wedlock.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import in.cynetro.wedlock.R;

public class Notification {

    public static void showBigNotification(Context context, int id, String title, String  text, PendingIntent pendingIntent){

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.wedlock_logo_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManager.notify(id, notificationBuilder.build());
    }
}
