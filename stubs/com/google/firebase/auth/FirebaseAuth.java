// Stand-in for Firebase Auth: signs in the phone number a PhoneAuthCredential was verified for; the user's uid is made
// from that number, so the same number always gets the same uid.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return instance; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public String getUid() { return currentUser == null ? null : currentUser.getUid(); }

    public void signOut() { currentUser = null; }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.sent.get(credential.verificationId);
        if (phoneNumber == null || !credential.code.matches("[0-9]{6}"))
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        String uid = UUID.nameUUIDFromBytes(phoneNumber.getBytes()).toString().replace("-", "").substring(0, 28);
        currentUser = new FirebaseUser(uid, phoneNumber);
        return Tasks.forResult(new AuthResult() {});
    }
}
