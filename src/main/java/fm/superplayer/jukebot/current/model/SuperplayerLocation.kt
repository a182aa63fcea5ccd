package fm.superplayer.jukebot.current.model

/**
 * The device's last known position and its country code.
 */
class SuperplayerLocation(
    var country: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
