package com.dalmerio.shoppingguide;

import android.app.Application;
import android.content.Context;

/** Keeps the application context for the app's utilities. */
public class App extends Application {

    private static Context context;

    /**
     * Runs before any activity starts, so the static context is set before the utilities read it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
