package com.galvivik.moreappslib.utils;

/**
 * Gets the AdNetwork table's AppodealOFF flag.
 */
public interface AdNetworkListener {
    void onAdNetworkGot(boolean appodealOff);
}
