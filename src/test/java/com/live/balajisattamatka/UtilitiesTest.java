/*
 * Checks the helpers without any backend: the server address scheme, the date format, network
 * detection, and that stored values land in the file named by AppConstants.SHARED_PREF.
 */
package com.live.balajisattamatka;

import android.content.Context;
import android.net.ConnectivityManager;

import com.live.balajisattamatka.utilities.AppConstants;
import com.live.balajisattamatka.utilities.AppUtils;
import com.live.balajisattamatka.utilities.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void theServerIsCalledOverHttps() {
        assertTrue(AppConstants.SERVER_BASE_URI.startsWith("https://"));
    }

    @Test
    public void getDateShowsTheServersDateAsMonthDayYearAndTime() {
        // The server text 2026-12-08 21:05:09 becomes the full month name, a two-digit day and the
        // year, with the time unchanged.
        assertEquals("December 08, 2026 21:05:09", AppUtils.getDate("2026-12-08 21:05:09"));
    }

    @Test
    public void isNetworkAvailableFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts with an active network, so the first check is true until it is
        // cleared.
        assertTrue(AppUtils.isNetworkAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkAvailable(context));
    }

    @Test
    public void storedValuesLandInTheAppsSharedPreferencesFile() {
        SharedPreference.setApiKey("key");
        SharedPreference.setAppVersionToSharedPref(7);
        Context context = RuntimeEnvironment.getApplication();
        // The key is read straight from the file under api_key, so renaming the file or the key
        // breaks this check.
        assertEquals("key", context.getSharedPreferences(AppConstants.SHARED_PREF, Context.MODE_PRIVATE)
                .getString("api_key", null));
        assertEquals(7, SharedPreference.getAppVersionFromSharedPref());
    }
}
