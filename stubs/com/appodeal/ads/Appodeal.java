/*
 * Stand-in for the Appodeal ad network (not the real library): no ad is fetched. It keeps the ad
 * types it was asked to show; an interstitial (type 1) is always loaded and, once shown, is
 * closed on the main looper through the callbacks set by then.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {

    public static final int INTERSTITIAL = 1;

    public static final List<Integer> shown = new ArrayList<Integer>();

    private static InterstitialCallbacks interstitialCallbacks;

    public static void initialize(Activity activity, String appKey, int adTypes) {
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    public static boolean isLoaded(int adTypes) {
        return adTypes == INTERSTITIAL;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static boolean show(Activity activity, int adTypes) {
        shown.add(adTypes);
        if (adTypes == INTERSTITIAL) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (interstitialCallbacks != null) {
                        interstitialCallbacks.onInterstitialShown();
                        interstitialCallbacks.onInterstitialClosed();
                    }
                }
            });
        }
        return true;
    }
}
