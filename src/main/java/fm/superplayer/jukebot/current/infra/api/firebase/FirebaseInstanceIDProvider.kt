package fm.superplayer.jukebot.current.infra.api.firebase

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService

open class FirebaseInstanceIDProvider : FirebaseMessagingService() {

    private val TAG = "FirebaseID"

    /**
     * Called by Firebase Messaging when the registration token changes; this class only logs it
     * and keeps no copy.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Refreshed token: $token")
    }

}
