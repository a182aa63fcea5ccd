/*
 * Caches a Location under a fixed key through CachedModel, marks each returned value as cached,
 * and sets expiry to two hours (7,200,000 ms).
 */
package fm.superplayer.jukebot.old.core.model

import android.text.format.DateUtils

import fm.superplayer.jukebot.old.api.model.Location
import fm.superplayer.jukebot.old.core.loader.CachedModel

class LocationCache : CachedModel<Location>(Location::class.java) {
    override fun getKey(): String {
        return "LOCATION_V2"
    }

    override fun get(): Location? {
        val location = super.get()
        if (location != null) {
            location!!.isCached = true
        }
        return location
    }

    override fun getExpirationTime(): Long
        = DateUtils.HOUR_IN_MILLIS * 2
}
