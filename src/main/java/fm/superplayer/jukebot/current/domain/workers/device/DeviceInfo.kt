/*
 * Reports whether the device is on Wi-Fi at the moment of the call.
 */
package fm.superplayer.jukebot.current.domain.workers.device

interface DeviceInfo { fun isWifiConnected(): Boolean }
