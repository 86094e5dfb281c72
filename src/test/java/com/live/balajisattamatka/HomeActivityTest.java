/*
 * Checks the home screen under Robolectric. Its title shows and its back button is hidden. Its OTC
 * and Line buttons open those screens. In the logout dialog, No leaves the screen open, while Yes
 * clears the stored key, opens MainActivity and finishes.
 */
package com.live.balajisattamatka;

import android.view.View;

import com.live.balajisattamatka.activities.HomeActivity;
import com.live.balajisattamatka.activities.LineActivity;
import com.live.balajisattamatka.activities.OTCActivity;
import com.live.balajisattamatka.utilities.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends BackendTest {

    @Test
    public void homeShowsItsTitleAndOpensOtcAndLine() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(string(R.string.home), text(activity, R.id.toolbar_title));
        assertEquals(View.GONE, activity.findViewById(R.id.button_back).getVisibility());
        // assertTapOpens builds a fresh HomeActivity for each tap, so the first tap finishing its
        // screen cannot disturb the second.
        assertTapOpens(HomeActivity.class, R.id.button_otc, OTCActivity.class);
        assertTapOpens(HomeActivity.class, R.id.button_line, LineActivity.class);
    }

    @Test
    public void logoutNoClosesTheDialogAndYesClearsTheKey() throws Exception {
        // Signing in first stores a real key, so the later null check shows that Yes removed it,
        // not that there was never one.
        signIn("9876543210", "secret");
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        activity.findViewById(R.id.button_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        // getLatestDialog still returns the dismissed dialog, so the check can confirm it closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.button_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertNull(SharedPreference.getApiKey());
        assertEquals("com.live.balajisattamatka.activities.MainActivity", nextScreen(activity));
        assertTrue(activity.isFinishing());
    }
}
