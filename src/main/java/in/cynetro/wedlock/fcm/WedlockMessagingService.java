/*
 * Handles push events. Each incoming message gets its own new NotificationHandler, which handles
 * it at once. On a token refresh the token is first saved to preferences, and then
 * ActivityWeddings.sendDeviceToken is called.
 */
package in.cynetro.wedlock.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.cynetro.wedlock.ActivityWeddings;
import in.cynetro.wedlock.utils.SharedPreferences;

/**
 * Receives push messages and new messaging tokens.
 */
public class WedlockMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new NotificationHandler(this, remoteMessage).handleNotification();
    }

    @Override
    public void onNewToken(String token) {
        SharedPreferences.saveDeviceToken(this, token);
        ActivityWeddings.sendDeviceToken(this);
    }
}
