/*
 * Maps each connectivity broadcast to a ConnectivityStatus and pushes it through one process-wide
 * BehaviorSubject held in the companion. The subject replays the latest status to new subscribers.
 * Calling initialize at startup gives them a value before any broadcast arrives.
 * disconnectedObservable derives a simple true/false flag from the same stream.
 */
package fm.superplayer.jukebot.old.jukebot.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import rx.Observable
import rx.subjects.BehaviorSubject

class ConnectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        updateStatus(context)
    }

    enum class ConnectivityStatus {
        CONNECTED_WIFI, CONNECTED_MOBILE, DISCONNECTED
    }

    companion object {
        /**
         * Created empty, so subscribers receive nothing until updateStatus first runs.
         */
        val connectionSubject: BehaviorSubject<ConnectivityStatus> = BehaviorSubject.create()
        val connectionObservable: Observable<ConnectivityStatus> = connectionSubject
        val disconnectedObservable: Observable<Boolean> = connectionObservable.map { connectivityStatus ->
            connectivityStatus == ConnectivityStatus.DISCONNECTED
        }

        fun updateStatus(context: Context) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            val networkType = activeNetwork?.type

            // No active network yields a null type. Null and any type other than Wi-Fi or mobile
            // map to DISCONNECTED.
            connectionSubject.onNext(when {
                networkType == ConnectivityManager.TYPE_WIFI -> ConnectivityStatus.CONNECTED_WIFI
                networkType == ConnectivityManager.TYPE_MOBILE -> ConnectivityStatus.CONNECTED_MOBILE
                else -> ConnectivityStatus.DISCONNECTED
            })
        }

        fun initialize(context: Context) {
            updateStatus(context)
        }
    }
}
