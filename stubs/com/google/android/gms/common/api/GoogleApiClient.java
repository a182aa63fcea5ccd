// Stand-in for Play services' GoogleApiClient: connect() succeeds (onConnected on the main thread) since the stand-in
// services need no connection.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener { void onConnectionFailed(ConnectionResult result); }

    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    private GoogleApiClient(List<ConnectionCallbacks> callbacks) { this.callbacks = callbacks; }

    public void connect() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectionCallbacks c : callbacks) if (connected) c.onConnected(null);
        });
    }

    public void disconnect() { connected = false; }

    public boolean isConnected() { return connected; }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {}

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) { this.callbacks.add(callbacks); return this; }

        /** A stand-in connection never fails. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }

        /** Every API is served by the stand-ins, whether added or not. */
        public Builder addApi(Api api) { return this; }

        public GoogleApiClient build() { return new GoogleApiClient(callbacks); }
    }
}
