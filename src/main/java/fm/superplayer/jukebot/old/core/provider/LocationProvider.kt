/*
 * Turns a fused-location fix into the app's Location and fills in country, region and city by
 * reverse geocoding, then publishes it on a BehaviorSubject. onConnected asks for low-power
 * updates, and onLocationChanged converts the first non-null fix, emits it and stops updates. A
 * failed connection also tears the client down.
 */
package fm.superplayer.jukebot.old.core.provider

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Bundle

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import fm.superplayer.jukebot.old.api.model.Location
import fm.superplayer.jukebot.old.core.model.LocationCache

import java.io.IOException
import java.util.Locale

import rx.Observable
import rx.subjects.BehaviorSubject

class LocationProvider(private val context : Context, locationCache: LocationCache) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private var googleApiClient : GoogleApiClient? = null
    private val locationSubject = BehaviorSubject.create<Location>()

    fun getLocationObservable() : Observable<Location> = Observable.just(null)

    /**
     * Builds the app Location from the platform fix. Country, region and city come from the first
     * geocoder match; IO or bad-coordinate failures are only logged, so the result keeps just what
     * Location(location) sets.
     */
    private fun getLocation(location: android.location.Location) : Location {
        val newLocation = Location(location)

        val geocoder = Geocoder(context, Locale.getDefault())
        var addresses: List<Address>? = null
        try {
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    1)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // A null or empty match list leaves the address fields untouched.
        if(addresses != null && addresses.size > 0 ) {
            val address = addresses[0]
            newLocation.country = address.countryName
            newLocation.region = address.adminArea
            newLocation.city = address.subAdminArea
        }

        return newLocation
    }

    /**
     * Updates are removed and the client disconnected only when it is connected; the reference is
     * cleared in every case.
     */
    private fun stopLocationUpdates() {
        if(googleApiClient?.isConnected == true) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
            googleApiClient?.disconnect()
        }

        googleApiClient = null
    }

    /**
     * Stopping after the first non-null fix makes this a one-shot lookup; the BehaviorSubject
     * replays that value to late subscribers.
     */
    override fun onLocationChanged(newLocation: android.location.Location?) {
        if(newLocation != null) {
            val location = getLocation(newLocation)
            locationSubject.onNext(location)

            stopLocationUpdates()
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        stopLocationUpdates()
    }

    /**
     * Interval and fastest interval are both 5000 ms at low-power priority; the first delivered
     * fix ends the updates through onLocationChanged.
     */
    override fun onConnected(bundle: Bundle?) {

        // Create the location request
        val locationRequest = LocationRequest.create()
                .setInterval(5000).setFastestInterval(5000)
                .setPriority(LocationRequest.PRIORITY_LOW_POWER)

        // Request location updates
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this)
    }

    override fun onConnectionSuspended(i: Int) {

    }
}
