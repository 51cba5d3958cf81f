/*
 * Provides the shared setup and helpers for the app's Robolectric tests. cleanStart runs before
 * every test: it starts the back-end server once, reseeds it, and clears the signed-in Firebase
 * user, ButterKnife's click flag and the app's guest id, side and api key. Subclasses then use the
 * static helpers together. signIn signs in through phone verification, and waitFor polls the main
 * looper until a screen has its data. insertions records adapter events, and launch and follow
 * start activities the way Android would.
 */
package in.cynetro.wedlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import in.cynetro.wedlock.server.WeddingServer;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Base of the app's tests: the stub back end on the port of the app's setting, reseeded before each
 * test, and a signed-out user with no side chosen. Native graphics measure text as a phone does, and
 * keep every test in one sandbox, so one back end serves them all.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /**
     * Static, so the one server outlives the test instances, since JUnit creates a new instance
     * for each test.
     */
    static WeddingServer server;
    Application app;

    @Before
    public void cleanStart() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (server == null)
            server = new WeddingServer(URI.create(app.getString(R.string.api_base_url)).getPort());
        server.reset();
        // The signed-in user is kept in a private FirebaseAuth field. Setting it to null through
        // reflection leaves every test starting signed out.
        Field user = FirebaseAuth.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(FirebaseAuth.getInstance(), null);
        // ButterKnife's click debouncing shares one static flag, which a test that ends mid-click leaves off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Resets to no guest, side 0 and no key. HomeTest.joinSide waits for the key to become
        // non-null to know that registration finished.
        App.setGuestId(0);
        App.setGroomBride(0);
        App.setApiKey(null);
    }

    /** Signs in through the stand-in's own phone verification, reading the code from the log. */
    static void signIn(String phoneNumber) throws Exception {
        // A one-element array lets the anonymous callback hand the verification id back to this
        // method.
        final String[] id = new String[1];
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, null,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        fail(e.getMessage());
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        id[0] = verificationId;
                    }
                });
        // Running the main looper delivers onCodeSent, so id[0] is set before the credential is
        // built.
        idle();
        // The task's result is read straight away, which needs the sign-in to have completed. A
        // failed sign-in surfaces as an exception in the test.
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(id[0], lastCode())).getResult();
    }

    static String lastCode() {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            // Each log message is taken to end in the code, so its last six characters are kept.
            // Later messages replace earlier ones, and the method returns null when nothing was
            // logged under that tag.
            code = item.msg.substring(item.msg.length() - 6);
        }
        return code;
    }

    /** The title of a support-library alert dialog. */
    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, as the back end's answers arrive. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after ten seconds. Each pass runs pending main-thread work, checks the
        // condition, then sleeps 20 ms so replies from the back end can arrive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Records the positions that the adapter reports as inserted from now on. */
    static List<Integer> insertions(RecyclerView.Adapter<?> adapter) {
        final List<Integer> positions = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Only the start of each inserted range is kept, so one event that adds two items
                // is recorded as a single position.
                positions.add(positionStart);
            }
        });
        return positions;
    }

    static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are laid out and click handlers run.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Opens the screen that the activity started last, as Android would. */
    static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if nothing was started or if a different screen was started. The recorded intent
        // is then used to launch the expected class.
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }
}
