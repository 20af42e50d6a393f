package com.galvivik.moreappslib.utils;

/**
 * Gets the more-apps list, or null and an error code.
 */
public interface AppsListener {
    void onAppsGot(ThisApp thisApp, Integer errorCode);
}
