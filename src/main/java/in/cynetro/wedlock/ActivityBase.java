/*
 * Gives every screen one reusable progress dialog: showProgressDialog creates it on first use and
 * only retitles it afterwards, and hideProgressDialog dismisses it only while it is showing.
 */
package in.cynetro.wedlock;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Parent of every screen: one progress dialog that a request shows and its callback hides.
 */
public class ActivityBase extends AppCompatActivity {

    ProgressDialog progressDialog;

    public void showProgressDialog(String title, String message) {
        // Reusing one dialog means a second show before a hide changes the text instead of
        // stacking dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
