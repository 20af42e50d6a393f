/*
 * Shows a list of the maker's other apps, loaded from a Parse backend, and opens the chosen app's
 * store page. initializeParse must configure Parse before ParseController.getApps can fetch
 * anything. setImgMoreApps only wires a view's click to launchMoreApps. launchMoreApps asks
 * ParseController for this app's list, moves the result onto the UI thread, shows a toast with the
 * error code on failure, and otherwise builds a dialog of the names of apps that have a package.
 */
package com.galvivik.moreappslib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galvivik.moreappslib.utils.App;
import com.galvivik.moreappslib.utils.AppsListener;
import com.galvivik.moreappslib.utils.Constants;
import com.galvivik.moreappslib.utils.ParseController;
import com.galvivik.moreappslib.utils.ThisApp;
import com.parse.Parse;

import java.util.ArrayList;
import java.util.List;

/**
 * The maker's other apps, read from the Parse backend.
 */
public class UtilsMoreApps {

    /**
     * Connects Parse to the backend that the parse_server_url setting names.
     */
    public static void initializeParse(Context context, String idApp) {
        // The app id and client key come from Constants, and the server URL comes from the string
        // resource.
        Parse.initialize(new Parse.Configuration.Builder(context)
                .applicationId(Constants.parseAppId)
                .clientKey(Constants.parseClientKey)
                .server(context.getString(R.string.parse_server_url))
                .build());
    }

    public static void setImgMoreApps(View imgMoreApps, final Activity activity, final String idApp, final String title) {
        imgMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMoreApps(activity, idApp, title);
            }
        });
    }

    /**
     * Shows the list under the title; a tap opens that app's store page.
     */
    public static void launchMoreApps(final Activity activity, String idApp, final String title) {
        ParseController.getApps(activity, idApp, new AppsListener() {
            @Override
            public void onAppsGot(final ThisApp thisApp, final Integer errorCode) {
                // The callback may run off the main thread, while toasts and dialogs must be built
                // on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-null error code means there is no usable list, so the error is
                        // shown and nothing else happens.
                        if (errorCode != null) {
                            Toast.makeText(activity, activity.getString(R.string.more_apps_error, errorCode), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final List<App> apps = new ArrayList<App>();
                        for (App app : thisApp.getApps()) {
                            // Apps without a package are left out because the store link is built
                            // from the package.
                            if (app.getPackage() != null) {
                                apps.add(app);
                            }
                        }
                        // names is filled in the same order as apps, so the dialog's which index
                        // selects the matching app.
                        String[] names = new String[apps.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = apps.get(i).getName();
                        }
                        new AlertDialog.Builder(activity).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(activity.getString(R.string.market_google_url) + apps.get(which).getPackage())));
                            }
                        }).show();
                    }
                });
            }
        });
    }
}
