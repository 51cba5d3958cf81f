/*
 * Robolectric tests that drive the launch screen and the phone sign-in screens, and check which
 * screen each path opens next. start() grants both permissions and opens ActivityInitial with a
 * given intent. It then moves the main looper 1700 ms and checks that nothing has started yet,
 * then moves it 100 ms more, so the launch delay must fall between those two points. A link's key
 * query parameter must survive the whole sign-in and reach ActivityHome as the "api_key" extra.
 * Without a key, a signed-in user lands on ActivityWeddings.
 */
package in.cynetro.wedlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.gun0912.tedpermission.TedPermissionActivity;

import in.cynetro.wedlock.auth.ActivityPhoneAuth;
import in.cynetro.wedlock.utils.SharedPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Launch and phone sign-in.
 */
public class LaunchTest extends AppTest {

    /**
     * Opens the launch screen and leaves the clock at 1800 ms, just after its delayed step, so
     * callers can check the next started activity.
     */
    private ActivityInitial start(Intent intent) {
        // Both permissions are granted up front so the launch screen goes straight on;
        // deniedPermissionsCloseTheLaunchScreen shows that without them it asks through
        // TedPermissionActivity instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        ActivityInitial initial = launch(ActivityInitial.class, intent);
        // Nothing may have started at 1700 ms, so a launch screen that moves on early fails here
        // rather than in the caller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertNull(shadowOf(initial).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return initial;
    }

    @Test
    public void grantedWithNoUserOpensSignInAfter1800ms() {
        // With no intent data and no signed-in user, the screen opened after the delay is the
        // phone sign-in.
        follow(start(new Intent()), ActivityPhoneAuth.class);
    }

    @Test
    public void deniedPermissionsCloseTheLaunchScreen() {
        // No permissions are granted here, so the launch screen opens TedPermissionActivity to ask
        // for them.
        ActivityInitial initial = launch(ActivityInitial.class, new Intent());
        TedPermissionActivity ask = (TedPermissionActivity) follow(initial, TedPermissionActivity.class);
        // Request code 10 with location denied and camera granted; one denial is enough to bring
        // up the dialog below.
        ask.onRequestPermissionsResult(10, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Please Allow Permissions", shadowOf(dialog).getTitle().toString());
        // Confirming that dialog must finish the launch screen rather than retry the request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(initial.isFinishing());
    }

    @Test
    public void linkKeyIsKeptUntilSignInThenOpensThatWedding() throws Exception {
        // The wedding key travels as the key query parameter of a view intent, here AR2026KEY.
        Activity auth = follow(start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/w?key=AR2026KEY"))),
                ActivityPhoneAuth.class);
        signInThroughScreens(auth, "Neha", "9000000003");
        Intent home = shadowOf(auth).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        // The key was held while the auth screens ran and is handed to ActivityHome once sign-in
        // finishes.
        assertEquals("AR2026KEY", home.getStringExtra("api_key"));
    }

    @Test
    public void signedInUserGoesToTheLinkedWeddingOrTheList() throws Exception {
        signIn("+919000000003");
        Activity withLink = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/w?key=PK2027KEY")));
        assertEquals("PK2027KEY", follow(withLink, ActivityHome.class).getIntent().getStringExtra("api_key"));
        follow(start(new Intent()), ActivityWeddings.class);
    }

    /** The welcome pages, then name and number, then the code from the SMS (the log). */
    private void signInThroughScreens(Activity auth, String name, String number) throws Exception {
        // The welcome text is the first TextView found under the content root, searched
        // depth-first by text().
        assertEquals("Welcome to Wedlock", text(auth, android.R.id.content));
        toNumberScreen(auth);
        ((EditText) auth.findViewById(R.id.et_guestName)).setText(name);
        ((EditText) auth.findViewById(R.id.et_phoneNumber)).setText(number);
        auth.findViewById(R.id.fabConfirmMobile).performClick();
        idle();
        // The waiting text shows the number with +91 in front, so "9000000003" reads
        // "+919000000003".
        assertEquals("Enter the code sent to +91" + number, text(auth, R.id.tv_otpWaitingText));
        ((EditText) auth.findViewById(R.id.et_otp)).setText(lastCode());
        auth.findViewById(R.id.fabConfirmOtp).performClick();
        idle();
        assertEquals(name, SharedPreferences.getGuestName(auth));
        // A finished sign-in saves the name and closes the auth screen.
        assertTrue(auth.isFinishing());
    }

    @Test
    public void signInOpensTheListAndRefusesAWrongCode() throws Exception {
        Activity auth = launch(ActivityPhoneAuth.class, new Intent());
        toNumberScreen(auth);
        // Confirming with both fields empty is refused with a toast, and no code is sent.
        auth.findViewById(R.id.fabConfirmMobile).performClick();
        assertEquals("Please enter your name and phone number", ShadowToast.getTextOfLatestToast());
        idle();

        ((EditText) auth.findViewById(R.id.et_guestName)).setText("Dev");
        ((EditText) auth.findViewById(R.id.et_phoneNumber)).setText("9000000008");
        auth.findViewById(R.id.fabConfirmMobile).performClick();
        idle();
        String first = lastCode();
        ((EditText) auth.findViewById(R.id.et_otp)).setText(first.equals("000000") ? "111111" : "000000");
        auth.findViewById(R.id.fabConfirmOtp).performClick();
        idle();
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves no signed-in Firebase user.
        assertNull(com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser());

        // Resending issues a new code, and lastCode() then reads that one.
        auth.findViewById(R.id.btn_resendOtp).performClick();
        idle();
        ((EditText) auth.findViewById(R.id.et_otp)).setText(lastCode());
        auth.findViewById(R.id.fabConfirmOtp).performClick();
        idle();
        // The user's number is +91 followed by the ten digits typed.
        assertEquals("+919000000008", com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        // With no link key pending, a new sign-in leads to the weddings list.
        follow(auth, ActivityWeddings.class);
    }

    /**
     * Jumps the pager to index 4, the page with the name and number fields; reaching it must clear
     * the first-run flag.
     */
    private static void toNumberScreen(Activity auth) {
        ((android.support.v4.view.ViewPager) auth.findViewById(R.id.pager)).setCurrentItem(4);
        idle();
        assertEquals(false, SharedPreferences.isFirstRun(auth));
    }

    private static String text(Activity activity, int id) {
        // Assumes a TextView exists under the id; firstText returns null otherwise and this line
        // would throw.
        return ((android.widget.TextView) firstText(activity.findViewById(id))).getText().toString();
    }

    /**
     * Depth-first, pre-order search: the view itself if it is a TextView, else the first match
     * among its children in order, else null.
     */
    private static android.view.View firstText(android.view.View view) {
        if (view instanceof android.widget.TextView) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
