package com.galvivik.moreappslib.utils;

import com.parse.ParseObject;

/**
 * One of the maker's apps in the more-apps list: its id and order from the app's table, its name
 * and package from the Apps table.
 */
public class App {

    private final String idApp;
    private final int order;
    private String name;
    private String appPackage;

    public App(String idApp, int order) {
        this.idApp = idApp;
        this.order = order;
    }

    public String getIdApp() {
        return idApp;
    }

    public void setParseObject(ParseObject parseObject) {
        name = parseObject.getString(Constants.PARSE_name);
        appPackage = parseObject.getString(Constants.PARSE_package);
    }

    public String getName() {
        return name;
    }

    public String getPackage() {
        return appPackage;
    }
}
