package com.parse;

/**
 * Parse keeps static state from test to test under Robolectric; this lets the next test's
 * MyApplication initialise it again.
 */
public class ParseReset {
    public static void reset() {
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
