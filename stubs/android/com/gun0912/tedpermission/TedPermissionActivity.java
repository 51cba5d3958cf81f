// Stand-in for TedPermission (com.gun0912.tedpermission), which no package registry here serves.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Asks Android for the permissions; on a denial it shows the denied title and message, then tells
 * the listener which ones were denied.
 */
public class TedPermissionActivity extends Activity {

    static PermissionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        final PermissionListener answer = listener;
        listener = null;
        if (denied.isEmpty()) {
            finish();
            answer.onPermissionGranted();
            return;
        }
        // Only a Close button here, where TedPermission's denied dialog can also offer a button to
        // the app's settings.
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getCharSequenceExtra("denied_title"))
                .setMessage(getIntent().getCharSequenceExtra("denied_message"))
                .setCancelable(false)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        answer.onPermissionDenied(denied);
                    }
                })
                .show();
    }
}
