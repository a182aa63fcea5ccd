/*
 * A location data class whose coordinates are kept as text, with optional country, region and city
 * and a cached flag.
 */
package fm.superplayer.jukebot.old.api.model

data class Location constructor(
    var longitude: String?,
    var latitude: String?,
    var country: String?,
    var region: String?,
    var city: String?,
    var isCached: Boolean
) {
    /**
     * If the Android location is null, both coordinates become the text "null", not a Kotlin null,
     * and isCached is false.
     */
    constructor(location: android.location.Location?) : this(
        location?.longitude.toString(),
        location?.latitude.toString(),
        null,
        null,
        null,
        false
    )

    /**
     * Only coordinates are given, so country, region and city stay null.
     */
    constructor(longitude: String, latitude: String) : this(longitude, latitude, null, null, null, false)

}
