/*
 * Reports whether the active network is Wi-Fi, using the context's connectivity manager; with no
 * active network it returns false.
 */
package fm.superplayer.jukebot.current.infra.device

import android.content.Context
import android.net.ConnectivityManager
import fm.superplayer.jukebot.current.domain.workers.device.DeviceInfo
import org.jetbrains.anko.connectivityManager

class DeviceInfoImpl(private val context: Context) : DeviceInfo {
    override fun isWifiConnected(): Boolean {
        val networkInfo = context.connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }
}
