package com.google.android.gms.analytics;

/**
 * Stand-in for a Google Analytics tracker: it holds its tracking id and sends nothing.
 */
public class Tracker {
    public final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
