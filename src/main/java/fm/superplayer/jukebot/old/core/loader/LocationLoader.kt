/*
 * Supplies the device location from a cache and, once that copy is stale, fetches one fresh fix
 * through Play services. askForLocation and get both check the cache, Play services availability
 * and permission before building a client. Connecting calls onConnected, which starts updates, and
 * the first non-null update is reverse-geocoded, saved, pushed to locationSubject and ends the
 * request. A non-null client marks a request in progress and blocks a second one until
 * stopLocationUpdates clears it.
 */
package fm.superplayer.jukebot.old.core.loader

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Bundle

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics

import fm.superplayer.jukebot.old.api.model.Location
import fm.superplayer.jukebot.old.cache.FeaturesCache
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils

import java.io.IOException
import java.util.Locale

import javax.inject.Provider

import rx.subjects.PublishSubject

/**
 * [CachedModel] for `Location`
 * Returns the cached location and, when it is no longer valid (see [getExpirationTime]), requests the current
 * location from the device through a [GoogleApiClient] if the location permission is granted.
 */
class LocationLoader(private val context: Context, private val permissionUtils: PermissionUtils, private val featuresCache: FeaturesCache) : CachedModel<Location>(Location::class.java),
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, Provider<Location> {

    /**
     * Emits each freshly resolved location, and null when Play services is missing or the
     * connection fails.
     */
    private val locationSubject: PublishSubject<Location> = PublishSubject.create<Location>()

    /**
     * Two hours: 2 × 3,600,000 = 7,200,000 ms.
     */
    override fun getExpirationTime(): Long {
        return AlarmManager.INTERVAL_HOUR * 2
    }

    override fun getKey(): String {
        return "LOCATION"
    }

    /**
     * [GoogleApiClient] instance used to manage the location requests
     */
    private var mGoogleApiClient: GoogleApiClient? = null

    override fun onConnected(bundle: Bundle?) {
        val locationRequest = LocationRequest.create()
        // Updates are asked every 5,000 ms at low-power priority, but the first delivered one
        // stops them, so this in effect waits for a single fix.
        locationRequest.interval = 5000
        locationRequest.fastestInterval = 5000
        locationRequest.priority = LocationRequest.PRIORITY_LOW_POWER

        // Permission is rechecked at connect time; a SecurityException is recorded to Crashlytics
        // rather than thrown.
        if (this.hasLocationPermission()) {
            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                        locationRequest, this)
            } catch (e: SecurityException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Stops any location request and removes any listener
     */
    private fun stopLocationUpdates() {
        // Updates are removed and the client disconnected only if it got connected; the field is
        // cleared either way so a later askForLocation or get can build a new client.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
                mGoogleApiClient!!.disconnect()
            }
            mGoogleApiClient = null
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Null tells subscribers no location is coming, then the client is dropped so a later call
        // can retry.
        locationSubject.onNext(null)
        stopLocationUpdates()
    }

    override fun onConnectionSuspended(i: Int) {

    }

    /**
     * Filters the [android.location.Location] received, adding some information as the country, the region and the city
     * using [Geocoder] and returns a new [Location] instance
     *
     * @param source the device location to resolve
     * @return a new instance of [Location] with the current location and filled info
     */
    private fun getLocation(source: android.location.Location): Location {
        // Geocoder failures from a missing network or backend, or from out-of-range coordinates,
        // are swallowed, leaving addresses null so the result gets no country, region or city.
        var addresses: List<Address>? = null
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            addresses = geocoder.getFromLocation(source.latitude, source.longitude, 1)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        val returnedLocation = Location(source)

        // Only the single best match is used, and the city comes from subAdminArea.
        if (addresses != null && addresses.isNotEmpty()) {
            val address = addresses[0]
            returnedLocation.country = address.countryName
            returnedLocation.region = address.adminArea
            returnedLocation.city = address.subAdminArea
        }

        return returnedLocation
    }

    override fun onLocationChanged(location: android.location.Location?) {

        // The first fix ends the request, so later callers read it from the cache until that copy
        // expires.
        if (location != null) {
            val result = getLocation(location)
            saveOnCache(result)
            locationSubject.onNext(result)

            this.stopLocationUpdates()
        }
    }

    /**
     * Builds a [GoogleApiClient] with the location API and connects it
     */
    @Synchronized
    private fun buildGoogleApiClient() {
        // Registers this object for both connection callbacks and failures, so connect leads to
        // onConnected or onConnectionFailed.
        val builder = GoogleApiClient.Builder(context)
        builder.addConnectionCallbacks(this)
        builder.addOnConnectionFailedListener(this)
        builder.addApi(LocationServices.API)

        mGoogleApiClient = builder.build()

        if (mGoogleApiClient != null) {
            mGoogleApiClient!!.connect()
        }
    }

    /**
     * True when either coarse or fine location is granted.
     */
    private fun hasLocationPermission() = permissionUtils.checkAnyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Asks the user for the location permission, when requested by the user or when asking is still allowed
     */
    fun postLocationRequest(requestFromUser: Boolean) {
        // An explicit user request always prompts; automatic prompts stop once disablePopupAsk has
        // stored false.
        if (requestFromUser || featuresCache.loadCanAskLocationPermission()) {
            permissionUtils.postPermissionRequest(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun disablePopupAsk() {
        featuresCache.saveCanAskLocationPermission(false)
    }

    /**
     * Unlike get, this also prompts for permission when it is missing, and it returns nothing; the
     * result arrives through the cache and locationSubject.
     */
    fun askForLocation() {
        val location = loadFromCache()
        if (!isCachedVersionValid(location) && mGoogleApiClient == null) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                if (hasLocationPermission()) {
                    buildGoogleApiClient()
                } else {
                    postLocationRequest(false)
                }
            } else {
                locationSubject.onNext(null)
            }
        }
    }

    override fun get(): Location? {
        var location = loadFromCache()
        // The cached value is returned as it is even when stale or absent; a refresh, if started,
        // reaches only the cache and subject later, and no permission prompt is shown.
        if (!isCachedVersionValid(location) && mGoogleApiClient == null) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                if (hasLocationPermission()) {
                    buildGoogleApiClient()
                }
            } else {
                locationSubject.onNext(null)
            }
        }
        return location
    }
}
