/*
 * Stand-in for the ad service's SDK entry point, which can't be had here: it takes the app id that
 * the screens hand it and does nothing, so that they run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
