/*
 * Turns the device's last known position into a country code and coordinates through reverse
 * geocoding, and caches the result for synchronous reads through getLastSaved. load chains
 * lastKnownLocation into loadGeoLocation, converts the Address into a SuperplayerLocation and
 * stores it only on success; setLocation can overwrite the cached value directly.
 */
package fm.superplayer.jukebot.current.infra.location

import android.location.Address
import android.location.Location
import fm.superplayer.jukebot.current.domain.workers.cache.SynchronousCache
import fm.superplayer.jukebot.current.domain.workers.location.CurrentLocationLoader
import fm.superplayer.jukebot.current.model.SuperplayerLocation
import pl.charmas.android.reactivelocation.ReactiveLocationProvider
import rx.Observable
import rx.Single

class CurrentLocationLoaderImpl(private val locationProvider: ReactiveLocationProvider) : CurrentLocationLoader, SynchronousCache<SuperplayerLocation> {

    /**
     * Null until a load succeeds or setLocation is called.
     */
    private var location: SuperplayerLocation? = null

    override fun getLastSaved(): SuperplayerLocation? {
        return location
    }

    fun setLocation(location: SuperplayerLocation?) {
        this.location = location
    }

    override fun load(): Single<SuperplayerLocation> {
        return locationProvider.lastKnownLocation
                .concatMap({ this.loadGeoLocation(it) })
                .toSingle()
                .map({
                    SuperplayerLocation().apply {
                        country = it.countryCode
                        latitude = it.latitude
                        longitude = it.longitude
                    }
                })
                .doOnSuccess({ location = it })
    }

    /**
     * Asks for at most one address and skips null or empty results. It takes the first remaining
     * list and returns that list's first address; first() errors if no such list arrives.
     */
    fun loadGeoLocation(location: Location): Observable<Address> {
        return locationProvider.getReverseGeocodeObservable(
                location.latitude,
                location.longitude,
                1)
                .filter { it != null && !it.isEmpty() }
                .first()
                .map { it[0] }
    }

    companion object
}
