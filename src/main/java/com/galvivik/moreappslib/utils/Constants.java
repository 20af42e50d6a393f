/*
 * Holds the string keys shared with the Parse backend: app credentials, one Parse class name per
 * promoted app, the ad-network class and its flag column, and row column names. ParseController
 * turns a numeric app id into one of these table names and uses the column names to filter, sort
 * and match rows.
 */
package com.galvivik.moreappslib.utils;

public class Constants {

    public static final String parseAppId = "YOUR_PARSE_APP_ID";
    public static final String parseClientKey = "YOUR_PARSE_CLIENT_KEY";

    // Tables
    public static final String PARSE_TABLE_KeepCalm = "KeepCalm";
    /**
     * Each name below is a Parse class chosen by ParseController.getTable. The order here is not
     * the numeric id order: EyeFaceDetector is id 10 but is listed after ReachTheRed, which is id
     * 17.
     */
    public static final String PARSE_TABLE_ScratchPlace = "ScratchPlace";
    public static final String PARSE_TABLE_ScratchLogoMultiplayer = "ScratchLogoMultiplayer";
    public static final String PARSE_TABLE_Memecial = "Memecial";
    public static final String PARSE_TABLE_BeautyDetector = "BeautyDetector";
    public static final String PARSE_TABLE_LoveDetector = "LoveDetector";
    public static final String PARSE_TABLE_FaceLieDetector = "FaceLieDetector";
    public static final String PARSE_TABLE_DeadRadar = "DeadRadar";
    public static final String PARSE_TABLE_CameraLieDetector = "CameraLieDetector";
    public static final String PARSE_TABLE_UglyDetector = "UglyDetector";
    public static final String PARSE_TABLE_ScratchEmoji = "ScratchEmoji";
    public static final String PARSE_TABLE_GhostDetector = "GhostDetector";
    public static final String PARSE_TABLE_GhostRadar = "GhostRadar";
    /**
     * ScratchLogo is both id 15 and the fallback table that getTable returns for any id without
     * its own case.
     */
    public static final String PARSE_TABLE_ScratchLogo = "ScratchLogo";
    public static final String PARSE_TABLE_ReachTheRed = "ReachTheRed";
    public static final String PARSE_TABLE_EyeFaceDetector = "EyeFaceDetector";
    public static final String PARSE_TABLE_FrontBackCamera = "FrontBackCamera";
    public static final String PARSE_TABLE_ReachThe10 = "ReachThe10";
    public static final String PARSE_TABLE_ClimbingZoi = "ClimbingZoi";
    public static final String PARSE_TABLE_SpiderOnHand = "SpiderOnHand";
    public static final String PARSE_TABLE_Get10 = "Get10";
    public static final String PARSE_TABLE_ScratchLogo2 = "ScratchLogo2";
    public static final String PARSE_TABLE_ScratchFootball = "ScratchFootball";
    public static final String PARSE_TABLE_ScratchApp = "ScratchApp";
    /**
     * The stored class name is spelled "Scratch4pics", not like the constant name, and queries use
     * this value.
     */
    public static final String PARSE_TABLE_Scratch4Pics = "Scratch4pics";
    public static final String PARSE_TABLE_Apps = "Apps";
    public static final String PARSE_TABLE_AdNetwork = "AdNetwork";

    /**
     * A column on the AdNetwork class that checkAppodealOff reads as a boolean from the first
     * matching row.
     */
    public static final String PARSE_AppodealOFF = "AppodealOFF";

    // Common fields
    public static final String PARSE_idApp = "idApp";
    public static final String PARSE_package = "package";
    public static final String PARSE_logo = "logo";
    public static final String PARSE_name = "name";
    public static final String PARSE_order = "order";

}
