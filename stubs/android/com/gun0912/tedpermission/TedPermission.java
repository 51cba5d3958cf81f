// Stand-in for TedPermission (com.gun0912.tedpermission), which no package registry here serves.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Reports granted at once when every permission is held; otherwise TedPermissionActivity asks
 * Android for them and reports the answer.
 */
public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private CharSequence deniedTitle;
        private CharSequence deniedMessage;
        private String[] permissions = new String[0];

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedTitle(CharSequence deniedTitle) {
            this.deniedTitle = deniedTitle;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * With no permissions set this stub reports granted, and with no listener it fails only
         * when it calls one; TedPermission checks both first and throws IllegalArgumentException.
         */
        public void check() {
            boolean allGranted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    allGranted = false;
            }
            if (allGranted) {
                listener.onPermissionGranted();
                return;
            }
            TedPermissionActivity.listener = listener;
            Intent intent = new Intent(context, TedPermissionActivity.class)
                    .putExtra("permissions", permissions)
                    .putExtra("denied_title", deniedTitle)
                    .putExtra("denied_message", deniedMessage)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
