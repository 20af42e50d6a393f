/*
 * Builds a cross-promotion list in two Parse queries. The table chosen from the calling app's
 * numeric id gives which app ids to show and their order, and then the Apps table supplies a row
 * for each kept id. The result or an error code reaches the caller only through
 * AppsListener.onAppsGot from inside the query callbacks, so callers must wait for that callback
 * rather than a return value. A separate query reads the AppodealOFF flag and reports it through
 * AdNetworkListener, which gets true on any failure.
 */
package com.galvivik.moreappslib.utils;

import android.app.Activity;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class ParseController {

    /**
     * These are compared against idApp strings from the per-app table. Id 8 is kept only when the
     * device country is US, and id 14 only when it is not. They match getTable's cases 8 and 14.
     */
    public static final String DEAD_RADAR_CODE = "8";
    public static final String GHOST_RADAR_CODE = "14";

    /**
     * Maps the numeric id to a Parse class name. Integer.parseInt throws on a null or non-numeric
     * id, which getApps catches and reports as code 1. Any number without a case, such as 0 or 99,
     * falls back to ScratchLogo, the same table as 15.
     */
    private static String getTable(String idApp){
        String table = null;

        switch (Integer.parseInt(idApp)){
            case 1: table = Constants.PARSE_TABLE_KeepCalm; break;
            case 2: table = Constants.PARSE_TABLE_ScratchPlace; break;
            case 3: table = Constants.PARSE_TABLE_ScratchLogoMultiplayer; break;
            case 4: table = Constants.PARSE_TABLE_Memecial; break;
            case 5: table = Constants.PARSE_TABLE_BeautyDetector; break;
            case 6: table = Constants.PARSE_TABLE_LoveDetector; break;
            case 7: table = Constants.PARSE_TABLE_FaceLieDetector; break;
            case 8: table = Constants.PARSE_TABLE_DeadRadar; break;
            case 9: table = Constants.PARSE_TABLE_CameraLieDetector; break;
            case 10: table = Constants.PARSE_TABLE_EyeFaceDetector; break;
            case 11: table = Constants.PARSE_TABLE_UglyDetector; break;
            case 12: table = Constants.PARSE_TABLE_ScratchEmoji; break;
            case 13: table = Constants.PARSE_TABLE_GhostDetector; break;
            case 14: table = Constants.PARSE_TABLE_GhostRadar; break;
            case 15: table = Constants.PARSE_TABLE_ScratchLogo; break;
            case 16: table = Constants.PARSE_TABLE_FrontBackCamera; break;
            case 17: table = Constants.PARSE_TABLE_ReachTheRed; break;
            case 18: table = Constants.PARSE_TABLE_ClimbingZoi; break;
            case 19: table = Constants.PARSE_TABLE_SpiderOnHand; break;
            case 20: table = Constants.PARSE_TABLE_ReachThe10; break;
            case 21: table = Constants.PARSE_TABLE_Get10; break;
            case 22: table = Constants.PARSE_TABLE_ScratchLogo2; break;
            case 23: table = Constants.PARSE_TABLE_ScratchFootball; break;
            case 24: table = Constants.PARSE_TABLE_ScratchApp; break;
            case 25: table = Constants.PARSE_TABLE_Scratch4Pics; break;
            default: table = Constants.PARSE_TABLE_ScratchLogo; break;
        }

        return table;
    }

    /**
     * The new thread only builds and starts the first query, and the work itself runs through
     * findInBackground, so this method returns at once. The listener gets (ThisApp, null) on
     * success, (null, 1) for local failures, and (null, the Parse error code) when the second
     * query fails.
     */
    public static void getApps(final Activity activity, final String idApp, final AppsListener appsListener){
        Thread thread = new Thread(){
            @Override
            public void run() {
                try{
                    ParseQuery<ParseObject> queryApps = ParseQuery.getQuery(getTable(idApp));
                    // Rows without an order value are excluded, and ascending order means apps is
                    // filled in display order.
                    queryApps.whereExists(Constants.PARSE_order);
                    queryApps.orderByAscending(Constants.PARSE_order);
                    queryApps.findInBackground(new FindCallback<ParseObject>() {
                        @Override
                        public void done(final List<ParseObject> appsList, ParseException e) {
                            if (e == null) {
                                final ThisApp thisApp = new ThisApp();
                                ArrayList<App> apps = new ArrayList<>();
                                thisApp.setApps(apps);
                                try{
                                    ParseQuery<ParseObject> query = ParseQuery.getQuery(Constants.PARSE_TABLE_Apps);
                                    ArrayList<String> idAppsToShow = new ArrayList<String>();
                                    String countryCode = activity.getResources().getConfiguration().locale.getCountry();
                                    for (ParseObject obj : appsList) {
                                        // Only positive order values are shown: a row with order 0
                                        // or -1 is hidden, and one with order 3 is kept.
                                        if (obj.getInt(Constants.PARSE_order) > 0){
                                            App newApp = new App(obj.getString(Constants.PARSE_idApp), obj.getInt(Constants.PARSE_order));
                                            boolean addApp = true;
                                            // Example: idApp "8" on a device whose locale country
                                            // is "DE" is dropped. Likewise "14" on a "us" device
                                            // is dropped, since the comparison ignores case.
                                            if (newApp.getIdApp().equals(DEAD_RADAR_CODE) && !countryCode.equalsIgnoreCase("US")){
                                                addApp = false;
                                            }
                                            if (newApp.getIdApp().equals(GHOST_RADAR_CODE) && countryCode.equalsIgnoreCase("US")){
                                                addApp = false;
                                            }
                                            if (addApp){
                                                idAppsToShow.add(obj.getString(Constants.PARSE_idApp));
                                                apps.add(newApp);
                                            }
                                        }
                                    }

                                    // Fetches the Apps row for every kept id in one query, and the
                                    // second callback attaches each row to its App by idApp.
                                    query.whereContainedIn(Constants.PARSE_idApp, idAppsToShow);
                                    query.findInBackground(new FindCallback<ParseObject>() {
                                        @Override
                                        public void done(List<ParseObject> appsList, ParseException e) {
                                            if (e == null) {
                                                for (ParseObject obj : appsList) {
                                                    // A failed lookup or attach for one row is
                                                    // swallowed, so the remaining rows are still
                                                    // attached.
                                                    try{
                                                        App app = thisApp.getApp(obj.getString(Constants.PARSE_idApp));
                                                        app.setParseObject(obj);
                                                    }catch (Exception e1){

                                                    }
                                                }
                                                // Success is reported even if some App never
                                                // received a row.
                                                appsListener.onAppsGot(thisApp, null);
                                            } else {
                                                appsListener.onAppsGot(null, e.getCode());
                                            }
                                        }
                                    });
                                }catch(Exception e2){
                                    appsListener.onAppsGot(null, 1);
                                }
                            } else {
                                appsListener.onAppsGot(null, 1);
                            }
                        }
                    });
                }catch (Exception e){
                    appsListener.onAppsGot(null, 1);
                }
            }
        };
        thread.start();
    }

    /**
     * Only the first returned row's flag is used. An empty result or any query error reports true.
     */
    public static void checkAppodealOff(final AdNetworkListener adNetworkListener){
        ParseQuery<ParseObject> query = ParseQuery.getQuery(Constants.PARSE_TABLE_AdNetwork);
        query.whereExists(Constants.PARSE_AppodealOFF);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                if (e == null) {
                    if (list != null && list.size() > 0) {
                        boolean appodealOFF = list.get(0).getBoolean(Constants.PARSE_AppodealOFF);
                        adNetworkListener.onAdNetworkGot(appodealOFF);
                    } else {
                        adNetworkListener.onAdNetworkGot(true);
                    }
                } else if (e != null) {
                    adNetworkListener.onAdNetworkGot(true);
                }
            }
        });
    }
}
