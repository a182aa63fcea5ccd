/*
 * Holds a single device identifier, which is null unless a value is supplied.
 */
package fm.superplayer.jukebot.old.api.model

open class Device {
    val deviceUid: String?

    constructor() {
        deviceUid = null
    }

    constructor(deviceUid: String? = null) {
        this.deviceUid = deviceUid
    }
}
