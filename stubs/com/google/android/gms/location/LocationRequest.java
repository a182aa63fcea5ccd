// Stand-in for Play services' LocationRequest.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_LOW_POWER = 104;

    /**
     * All three fields start at zero here, while Play services' create() defaults to
     * balanced-power priority and a one-hour interval.
     */
    private long interval;
    private long fastestInterval;
    private int priority;

    public static LocationRequest create() { return new LocationRequest(); }

    public long getInterval() { return interval; }

    public LocationRequest setInterval(long millis) { interval = millis; return this; }

    public long getFastestInterval() { return fastestInterval; }

    public LocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }

    public int getPriority() { return priority; }

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
}
