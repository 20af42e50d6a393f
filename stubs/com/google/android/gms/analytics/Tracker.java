/*
 * Stand-in for the Google Analytics tracker (not the real library): each hit it is sent is kept,
 * with the screen name set at that moment, in the order sent.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public static final String SCREEN_NAME = "&cd";

    private final String trackingId;
    private String screenName;
    private final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<String, String>(hit);
        kept.put("&tid", trackingId);
        if (screenName != null) {
            kept.put(SCREEN_NAME, screenName);
        }
        sent.add(kept);
    }

    public List<Map<String, String>> getSentHits() {
        return sent;
    }
}
