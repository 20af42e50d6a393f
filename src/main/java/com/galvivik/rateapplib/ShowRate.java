/*
 * Asks the user to rate the app with a three-button dialog. tryToShowView counts its calls in the
 * default preferences and calls show on every fifth one. show can also be called directly. Rate
 * and No both set the done flag, after which tryToShowView returns at once. Later sets nothing, so
 * the counter keeps running and the prompt returns five calls later.
 */
package com.galvivik.rateapplib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Asks the user to rate the app: on demand, or on every fifth call of tryToShowView until the
 * user has rated or declined.
 */
public class ShowRate {

    private static final String PREF_RATE_COUNT = "pref_rate_count";
    private static final String PREF_RATE_DONE = "pref_rate_done";
    private static final int SHOW_EVERY = 5;

    public static void tryToShowView(Activity activity, boolean amazon, String appName, int iconRes) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Once the done flag is set, calls stop counting and never show the prompt again.
        if (prefs.getBoolean(PREF_RATE_DONE, false)) {
            return;
        }
        // The count is saved on every call, so the prompt appears on calls 5, 10, 15 and so on,
        // even across restarts.
        int count = prefs.getInt(PREF_RATE_COUNT, 0) + 1;
        prefs.edit().putInt(PREF_RATE_COUNT, count).commit();
        if (count % SHOW_EVERY == 0) {
            show(activity, amazon, appName, iconRes);
        }
    }

    /**
     * Rate opens the app's store page (Amazon's when amazon is true); no closes the prompt for
     * good; later only closes it.
     */
    public static void show(final Activity activity, final boolean amazon, String appName, int iconRes) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(appName)
                .setMessage(activity.getString(R.string.rate_text, appName))
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The done flag is set before the store opens, so the prompt stays off
                        // even if the user never comes back.
                        prefs.edit().putBoolean(PREF_RATE_DONE, true).commit();
                        // The store URL prefix is followed directly by this app's own package
                        // name.
                        String store = activity.getString(amazon ? R.string.amazon_url : R.string.market_google_url);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(PREF_RATE_DONE, true).commit();
                    }
                })
                .setNeutralButton(R.string.later, null)
                .show();
    }
}
