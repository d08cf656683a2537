package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics: it keeps the trackers it makes and sends nothing.
 */
public class GoogleAnalytics {
    public static Tracker tracker;

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        tracker = new Tracker(trackingId);
        return tracker;
    }
}
