/*
 * Opens store pages and tracks the time the last ad was shown in the default shared preferences,
 * and checks whether a service class is running.
 */
package com.galvivik.camera.ghost.radar.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.galvivik.camera.ghost.radar.R;

public class Common {

	public static void moreApps(Context context){
		
		
		String url = context.getString(R.string.developer_google);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as an
		// application or service context.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
		
		
		
	}
	public static void rate(Context context)

	{
		// The package name is appended to the market URL so the page opened is this app's own
		// listing.
		String url = context.getString(R.string.market_google_url)+context.getPackageName();
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
		
		
		
	}
	public static void setLasAdShownTime(Context context){
		// Modify preferences
	    	Editor mEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	    	// Written with commit, so the value is saved before the method returns.
	    	mEditor.putLong(Constants.PREF_AD_SHOWN_AT, System.currentTimeMillis()).commit();

		
		
	}
	/**
	 * Returns true once 45000 ms have passed since the stored time; with nothing stored the
	 * default 0 makes it true. Stored 1,000,000 and now 1,030,000 gives 30,000, so false.
	 */
	public static boolean shownAd(Context context){// Has enough time passed since the last ad?
		Long lasAdTime = PreferenceManager.getDefaultSharedPreferences(context).getLong(Constants.PREF_AD_SHOWN_AT, 0);
		if(System.currentTimeMillis()-lasAdTime >=45000)
			return true;
		else
				return false;
		
		
	}
	public static boolean isMyServiceRunning(Context context,Class<?> serviceClass) {
	    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    // Integer.MAX_VALUE asks for every running service; a match compares the full class name.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
}
