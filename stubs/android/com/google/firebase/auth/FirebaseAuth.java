// Plain stand-in for Firebase Auth (com.google.firebase.auth), a sign-in service that is neither
// served nor rebuilt here. Phone sign-in succeeds only with the code sent for that verification.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Completes at once here; Firebase checks the credential with its server and completes the
     * task later.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.getInstance().numberFor(credential);
        if (phoneNumber == null)
            return Tasks.forException(new FirebaseException("The sms verification code used to create the phone auth credential is invalid."));
        currentUser = new FirebaseUser(phoneNumber);
        return Tasks.forResult(new AuthResult() {
        });
    }
}
