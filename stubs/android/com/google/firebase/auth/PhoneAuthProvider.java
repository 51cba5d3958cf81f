// Plain stand-in for Firebase Auth (com.google.firebase.auth). No SMS is sent: each verification
// makes a random 6-digit code and writes it to the log in place of the SMS.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> verifications = new HashMap<>();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /**
     * Timeout, unit, activity and token are unused here; Firebase uses the timeout for SMS
     * auto-retrieval and the token to resend a code.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!phoneNumber.matches("\\+[0-9]{8,15}")) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseException("The format of the phone number provided is incorrect."));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        verifications.put(verificationId, new String[]{phoneNumber, code});
        Log.i("PhoneAuthProvider", "SMS to " + phoneNumber + ": your verification code is " + code);
        main.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    /** The number that the credential's verification was for, when its code is the one sent. */
    String numberFor(PhoneAuthCredential credential) {
        String[] verification = verifications.get(credential.verificationId);
        if (verification == null || !verification[1].equals(credential.code)) return null;
        return verification[0];
    }

    public static class ForceResendingToken {
    }

    /**
     * Lacks onVerificationCompleted, which Firebase calls on instant verification or SMS
     * auto-retrieval; here only a typed code signs in.
     */
    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
