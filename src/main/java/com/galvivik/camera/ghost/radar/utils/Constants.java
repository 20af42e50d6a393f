/*
 * Holds the font asset path, shared preference keys and color strings used across the app.
 */
package com.galvivik.camera.ghost.radar.utils;

public class Constants {
	
	
	
	
	
	
	/**
	 * Asset path that Utils.setTextApparence loads the typeface from.
	 */
	public static final String FONT="fonts/doublefeature.ttf";	
	
	public static final String PREF_TIME_LAST_LAUNCH="PREF_TIME_LAST_LAUNCH";
	public static final String PREF_WEL_DONE="pref_wel_done";
	/**
	 * Read and written by Common to space out ads.
	 */
	public static final String PREF_AD_SHOWN_AT="PREF_AD_SHOWN_AT";
	public static final String PREF_ClASS_TO_LAUNCH="PREF_ClASS_TO_LAUNCH";
	public static final String PREF_PUSH_TITLE="PREF_PUSH_TITLE";
	public static final String PREF_PUSH_TEXT="PREF_PUSH_TEXT";
	/**
	 * Read by Utils.isAdsRemove, which treats a missing value as false.
	 */
	public static final String PREF_REMOVE_ADS="pref_remove_ads";
	public static final String PREF_SOUND_ON="pref_sound_on";

	/**
	 * Parsed with Color.parseColor, which takes the eight digit form as alpha first.
	 */
	public static final String COLORS_MAIN_RADAR="#5514D100";
	public static final String COLORS_LINES_RADAR="#493F0B";
	
	public static final String COLORS_GHOST_GOOD="#FFFFFF";
	public static final String COLORS_GHOST_EVIL="#BF3030";
	
	
	
	
	

}
