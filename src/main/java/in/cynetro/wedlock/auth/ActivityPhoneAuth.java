/*
 * Runs Firebase phone sign-in in a pager: welcome pages on the first run only, then a number
 * screen and a code screen. The public sendCode, resendCode and verifyCode take the user's input.
 * Firebase reports the sent code through the callbacks field, which keeps the verification id and
 * resend token that the later calls need. On success it opens the wedding of a saved invitation
 * key, or the wedding list, and closes itself.
 */
package in.cynetro.wedlock.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import in.cynetro.wedlock.ActivityBase;
import in.cynetro.wedlock.ActivityHome;
import in.cynetro.wedlock.ActivityWeddings;
import in.cynetro.wedlock.R;
import in.cynetro.wedlock.fragment.PhoneAuthScreenOne;
import in.cynetro.wedlock.fragment.PhoneAuthScreenTwo;
import in.cynetro.wedlock.fragment.WelcomeFour;
import in.cynetro.wedlock.fragment.WelcomeOne;
import in.cynetro.wedlock.fragment.WelcomeThree;
import in.cynetro.wedlock.fragment.WelcomeTwo;
import in.cynetro.wedlock.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Phone sign-in: the welcome pages on the first run, then the number screen and the code screen.
 * Once signed in it opens the wedding of a saved invitation key, or the wedding list.
 */
public class ActivityPhoneAuth extends ActivityBase {

    @BindView(R.id.pager)
    ViewPager mPager;
    /**
     * Pages in display order; the code screen is always last.
     */
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * Kept as a field so sendCode can hand it the number.
     */
    private final PhoneAuthScreenTwo screenTwo = new PhoneAuthScreenTwo();
    private String phoneNumber;
    /**
     * Set only by onCodeSent; until then verifyCode refuses to sign in.
     */
    private String verificationId;
    /**
     * Arrives with the code and is passed back by resendCode.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_auth);
        ButterKnife.bind(this);

        // The flag is cleared as soon as the pages are added, so a later start skips them even if
        // this run never finishes.
        if (SharedPreferences.isFirstRun(this)) {
            pages.add(new WelcomeOne());
            pages.add(new WelcomeTwo());
            pages.add(new WelcomeThree());
            pages.add(new WelcomeFour());
            SharedPreferences.setIsFirstRun(this, false);
        }
        // With the welcome pages the code screen sits at index 5, without them at 1; sendCode uses
        // pages.size() - 1 for either case.
        pages.add(new PhoneAuthScreenOne());
        pages.add(screenTwo);
        // The adapter hands out the fragments kept in pages rather than making new ones.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationFailed(FirebaseException e) {
            // The Firebase message is shown as is, and the user stays on the current page.
            Toast.makeText(ActivityPhoneAuth.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
            verificationId = id;
            resendToken = token;
            Toast.makeText(ActivityPhoneAuth.this, "Code sent to " + phoneNumber, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Asks for a code for the number and moves on to the code screen.
     */
    public void sendCode(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // 60 seconds is the timeout, and passing the activity ties the callbacks to its lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this, callbacks);
        screenTwo.setPhoneNumber(phoneNumber);
        // The pager moves to the code screen right away, before onCodeSent has run.
        mPager.setCurrentItem(pages.size() - 1);
    }

    public void resendCode() {
        // Reuses the number from sendCode and the token from onCodeSent.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this, callbacks, resendToken);
    }

    public void verifyCode(String code) {
        if (verificationId == null) {
            Toast.makeText(this, "Please enter your phone number first", Toast.LENGTH_SHORT).show();
            return;
        }
        // The credential pairs the verification id with the typed code, and the listener is bound
        // to this activity.
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId, code))
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            // A failed sign-in leaves the screen open for another try.
                            Toast.makeText(ActivityPhoneAuth.this, "Invalid code", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A key saved from an invitation link while signed out opens that wedding.
                        String key = SharedPreferences.getWeddingInvitationKey(ActivityPhoneAuth.this);
                        if (key != null)
                            ActivityHome.start(ActivityPhoneAuth.this, key);
                        else
                            ActivityWeddings.start(ActivityPhoneAuth.this);
                        // Closing keeps Back from returning to sign-in.
                        finish();
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityPhoneAuth.class);
        context.startActivity(intent);
    }
}
