/*
 * Sends screen views and events to the analytics tracker that MyApplication hands out, using the
 * shared category, action and table name strings below as values. Both methods cast the activity's
 * Application to MyApplication, so they throw ClassCastException in an app whose Application is
 * another class.
 */
package com.galvivik.camera.ghost.radar.utils;

import android.app.Activity;

import com.galvivik.camera.ghost.radar.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {
	
	public static final String  C_PARSE_ERROR = "Parse ERROR";
	public static final String  C_OTHER_ERROR = "Other ERROR";
	
	public static final String  A_GET_DATA = "Get data";
	public static final String  A_PARSEO = "Parseo";
	
	
	public static final String  PARSE_TABLE_Comment ="Comment";
	public static final String  PARSE_TABLE_Follow ="Follow";
	public static final String  PARSE_TABLE_Hashtag ="Hashtag";
	public static final String  PARSE_TABLE_Notification ="Notification";
	public static final String  PARSE_commentsCount ="commentsCount";
	
	
	
	
	
	public static void  trackScreenVisit(Activity activity,String pantalla) {
		
		// Get tracker.
        Tracker t = ((MyApplication) activity.getApplication()).getTracker(
            MyApplication.TrackerName.TRACKER);
        // The screen name stays on the tracker, so the hit sent next and later hits from this
        // tracker carry it.
        t.setScreenName(pantalla);
        
     // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
	
	
	}
	public static void  trackEvent(Activity  activity,String category,String action,String label,Long value) {
		// The event builder takes a primitive long, so a missing value is sent as 0 instead of
		// failing on unboxing.
		if(value == null)
			value =0l;
		
		// Get tracker.
		Tracker t = ((MyApplication) activity.getApplication()).getTracker(
	            MyApplication.TrackerName.TRACKER);
		t.send(new HitBuilders.EventBuilder()
	    .setCategory(category)
	    .setAction(action)
	    .setLabel(label)
	    .setValue(value)
	    .build());
		
	}
	
	
	

}
