/*
 * Stores and reads small per-install values in the app's default SharedPreferences, one string key
 * per value: the guest name, a first-run flag, a device token and a one-shot invitation key. Each
 * getter returns a default when nothing is stored: null for the strings and true for the first-run
 * flag, so a fresh install reads as a first run.
 */
package in.cynetro.wedlock.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * A class to deal with all the preferences
 */

public class SharedPreferences {


    public static void saveGuestName(Context context, String name){
        // apply() writes to disk asynchronously, but a read right after it on the same preferences
        // already sees the new value through the in-memory copy.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("guest_name", name).apply();
    }

    public static String getGuestName(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString("guest_name", null);
    }

    public static void setIsFirstRun(Context context, boolean firstRun){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_first_run", firstRun).apply();
    }

    public static boolean isFirstRun(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_first_run", true);
    }

    public static void saveDeviceToken(Context context, String token){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("device_token", token).apply();
    }
    public static String getDeviceToken(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString("device_token", null);
    }

    public static void saveWeddingInvitationKey(Context context, String key){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("wedding_invitation_key", key).apply();
    }

    // The stored key is read once: it is cleared before being returned
    public static String getWeddingInvitationKey(Context context){
        String key = PreferenceManager.getDefaultSharedPreferences(context).getString("wedding_invitation_key", null);
        // Putting null removes the key, so a second call returns the null default.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("wedding_invitation_key", null).apply();
        return key;
    }
}
