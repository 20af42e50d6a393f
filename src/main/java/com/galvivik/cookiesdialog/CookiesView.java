/*
 * Shows a cookies notice pinned to the bottom of the activity, above its existing content. The
 * notice is not shown once the accepted flag is stored, or while one is already present. Tapping
 * accept saves the flag and removes the notice from its parent, so it never appears again.
 */
package com.galvivik.cookiesdialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The cookies notice at the bottom of the screen, shown until the user has accepted it once.
 */
public class CookiesView {

    private static final String PREF_COOKIES_ACCEPTED = "pref_cookies_accepted";

    public static void showView(Activity activity) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The view lookup stops repeated calls from stacking several notices in the same activity.
        if (prefs.getBoolean(PREF_COOKIES_ACCEPTED, false) || activity.findViewById(R.id.lyCookies) != null) {
            return;
        }
        final View view = activity.getLayoutInflater().inflate(R.layout.cookies_view, null);
        view.findViewById(R.id.btnCookiesAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes the flag synchronously before the notice is removed.
                prefs.edit().putBoolean(PREF_COOKIES_ACCEPTED, true).commit();
                ((ViewGroup) view.getParent()).removeView(view);
            }
        });
        // addContentView adds the notice over the current content, and the gravity pins it to the
        // bottom.
        activity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
