/*
 * Exposes Firebase Auth's signed-in user as Rx sources for the SMS-auth contract. isLoggedIn and
 * provideAuthInfo both read FirebaseAuth.currentUser when subscribed, so they reflect any sign-in
 * or signOut that happened before subscription. provideAuthInfo fails with SmsAuthException when
 * no user is signed in.
 */
package fm.superplayer.jukebot.current.infra.auth

import com.facebook.accountkit.AccountKit
import com.google.firebase.auth.FirebaseAuth
import fm.superplayer.jukebot.current.domain.exceptions.SmsAuthException
import fm.superplayer.jukebot.current.domain.workers.auth.SmsAuthProvider
import fm.superplayer.jukebot.current.model.SmsAuthInfo
import rx.Completable
import rx.Single
import rx.subscriptions.Subscriptions

object FirebaseAuthProvider : SmsAuthProvider {

    override fun isLoggedIn(): Single<Boolean> = Single.fromCallable {
        val firebaseAuth = FirebaseAuth.getInstance()
        val user = firebaseAuth.currentUser
        user?.uid != null
    }

    override fun logout(): Completable = Completable.fromAction {
        FirebaseAuth.getInstance().signOut()
    }

    override fun provideAuthInfo(): Single<SmsAuthInfo> = Single.create { emitter ->
        val firebaseAuth = FirebaseAuth.getInstance()
        val user = firebaseAuth.currentUser
        if (user != null) {
            val firebaseUid = user.uid
            val userId = user.uid
            val phoneNumber = user.phoneNumber
            // The user's uid fills both token and userId.
            val smsAuthInfo = SmsAuthInfo(token =  firebaseUid, phoneNumber =  phoneNumber, userId =  userId)

            emitter?.onSuccess(smsAuthInfo)
        } else {
            emitter?.onError(SmsAuthException("Firebase Auth Not Logged in"))
        }

        // Unsubscribing also cancels any AccountKit login that is in progress.
        emitter?.add(Subscriptions.create { AccountKit.cancelLogin() })
    }
}
