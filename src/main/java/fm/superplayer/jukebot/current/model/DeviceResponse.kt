/*
 * Holds a device UUID that may be null and can be reassigned.
 */
package fm.superplayer.jukebot.current.model

class DeviceResponse(
        var deviceUuid: String? = null
)
