// Stand-in for Play services' FusedLocationProviderApi: there is no device fix here, so the location is whatever
// setMockLocation was last given (by a test or the start); none until then. Listeners get it on the main thread when
// they register and whenever it is set.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusedLocationProviderApi {
    private final Map<LocationListener, LocationRequest> listeners = new ConcurrentHashMap<>();
    private Location location;

    FusedLocationProviderApi() {}

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        listeners.put(listener, request);
        if (location != null) deliver(listener, location);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) { listeners.remove(listener); }

    /** The client may be null. */
    public void setMockLocation(GoogleApiClient client, Location location) {
        this.location = location;
        for (LocationListener listener : listeners.keySet()) deliver(listener, location);
    }

    private void deliver(LocationListener listener, Location fix) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.containsKey(listener)) listener.onLocationChanged(new Location(fix));
        });
    }
}
