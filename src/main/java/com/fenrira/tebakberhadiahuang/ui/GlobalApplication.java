/*
 * Sets up AppHelper with the application context once when the process starts, before any activity
 * runs.
 */
package com.fenrira.tebakberhadiahuang.ui;

import android.app.Application;

import helper.AppHelper;

public class GlobalApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        AppHelper.init(this);
    }
}
