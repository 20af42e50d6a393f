/*
 * Holds ad flags, shared ghost bitmaps, sound resources and the evil flag as statics, plus checks
 * on GPS, Wi-Fi and the remove ads preference.
 */
package com.galvivik.camera.ghost.radar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.galvivik.camera.ghost.radar.R;

public class Utils {
	
	
	
	public static final boolean TEST_ADS = false;
	public static final boolean FORCE_ADS_MODE_OFF_INTERSTITIAL = false;
	public static final boolean FORCE_ADS_MODE_OFF_BANNER = false;
	
	
	
	/**
	 * Static and null until assigned, shared by every screen in the process.
	 */
	public static Bitmap btmGoodGhost=null;
	public static Bitmap btmEvilGhost=null;
	

	
	public static boolean evil=false;
	
	/**
	 * Raw resource ids for the ghost sounds, six entries indexed from 0 to 5.
	 */
	public static int [] soundGhosts= {R.raw.ghost_1,R.raw.ghost_2,R.raw.ghost_3,R.raw.ghost_4,R.raw.ghost_5,R.raw.ghost_6};
	
	public static void setTextApparence (TextView txtScanResult,Context context ,int textApparence){
		// The style is applied first, then the custom font replaces its typeface; the font is
		// loaded from assets on every call.
		txtScanResult.setTextAppearance(context , textApparence);

		Typeface tf = Typeface.createFromAsset(context.getAssets(),Constants.FONT);
		txtScanResult.setTypeface(tf);
	}
	
	/**
	 * True only when both GPS and Wi-Fi are on; GPS is checked first and Wi-Fi is skipped once GPS
	 * is off.
	 */
	public static boolean checkConnections(Context context){
		boolean result=true;
		if(!checkGPS( context))
			result = false;
		else if(!checkWifi( context))
			result = false;
			
		
		return result;
	}
	
	
	 public static boolean checkWifi(Context context){
	    	boolean result=false;
	    	WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			// Checks that the Wi-Fi radio is enabled, not that a network is connected.
			if (wifi.isWifiEnabled()==true){
				result =true;
			} 
			return result;
			
				
	    }
	    public static boolean checkGPS(Context context){
	    	boolean result = true;
	    	//GPS Prove
	    	LocationManager manager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
	    	// Only the GPS provider counts; network based location is not checked.
	    	if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
	    		result = false;
	    	} 
	    return result;
		
	    }
	    
	    public static boolean isAdsRemove(Context context){
			return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constants.PREF_REMOVE_ADS, false);
		}
}
