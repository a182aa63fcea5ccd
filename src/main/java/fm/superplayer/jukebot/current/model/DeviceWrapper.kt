/*
 * Wraps an optional DeviceResponse, which is null by default.
 */
package fm.superplayer.jukebot.current.model

class DeviceWrapper (val device: DeviceResponse? = null)
