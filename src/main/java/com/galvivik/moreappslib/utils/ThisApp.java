package com.galvivik.moreappslib.utils;

import java.util.ArrayList;

/**
 * The more-apps list of this app, in the order its table gives.
 */
public class ThisApp {

    private ArrayList<App> apps;

    public void setApps(ArrayList<App> apps) {
        this.apps = apps;
    }

    public ArrayList<App> getApps() {
        return apps;
    }

    public App getApp(String idApp) {
        for (App app : apps) {
            if (app.getIdApp().equals(idApp)) {
                return app;
            }
        }
        return null;
    }
}
