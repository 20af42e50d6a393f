/*
 * Sets the app up when the process starts. It registers the app with the more-apps library and
 * stores the class to launch and the push text and title in default preferences for the
 * notification service started next. It also loads AsyncTask early. getTracker lazily builds one
 * Analytics tracker per TrackerName and caches it.
 */
package com.galvivik.camera.ghost.radar;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvivik.moreappslib.UtilsMoreApps;
import com.galvivik.notificationlib.SetService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {
	
	public static final String ID_APP="14";
	
	/**
	 * Enumeration to track all the trackers used for analytics
	 */
	public enum TrackerName {
		TRACKER
	}

	/**
	 * Read and written only inside the synchronized getTracker.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		UtilsMoreApps.initializeParse(this, ID_APP);
		//para lanzar actividades con las notification
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String pref_launch = ".MenuActivity";
		// Each preference is written in its own apply, which commits asynchronously.
		prefs.edit().putString("PREF_ClASS_TO_LAUNCH", pref_launch).apply();
		prefs.edit().putString("PREF_PUSH_TEXT", getString(R.string.push_text)).apply();
		prefs.edit().putString("PREF_PUSH_TITLE", getString(R.string.app_name)).apply();
        SetService.SetService(this, 2);
		// Loading the class here runs AsyncTask's static initialization on the main thread that
		// calls onCreate; any failure is ignored.
		try {
			// carga anticipada de la clase AsyncTask
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
			// ignored
		}
		
	}

	/**
	 * Synchronized so that two threads cannot each create a tracker for the same key. Every key
	 * gets a tracker for the same ga_trackingId.
	 */
	synchronized public Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = analytics
					.newTracker(getString(R.string.ga_trackingId));
			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}
}
