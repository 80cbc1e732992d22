// Stand-in for Google Analytics' Tracker: no network, each call writes one log line.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
        Log.i(TAG, "setScreenName " + screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        Log.i(TAG, "enableAdvertisingIdCollection " + enabled);
    }

    /**
     * The real Tracker dispatches the hit; this only logs the map's text.
     */
    public void send(Map<String, String> hit) {
        Log.i(TAG, "send " + trackingId + " " + screenName + " " + hit);
    }
}
