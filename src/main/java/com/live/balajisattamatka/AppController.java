package com.live.balajisattamatka;

import android.app.Application;

import com.live.balajisattamatka.utilities.SharedPreferenceCore;

/**
 * The application class: hands its Context to SharedPreferenceCore when the app starts, so that
 * every screen reads and writes the same stored values.
 */
public class AppController extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceCore.initialize(this);
    }
}
