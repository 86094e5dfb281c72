/*
 * Checks the landing screen. With no sign-in, it fills five texts from the first about entry and
 * runs an animated background. A reply without about entries shows a message dialog. When offline,
 * it offers to open system settings. Its buttons open sign-up and sign-in, finishing the landing,
 * and the video button opens the video link while leaving it open.
 */
package com.live.balajisattamatka;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.live.balajisattamatka.activities.MainActivity;
import com.live.balajisattamatka.activities.SigninActivity;
import com.live.balajisattamatka.activities.SignupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends BackendTest {

    @Test
    public void landingFillsTheFiveTextsFromTheFirstAboutEntry() throws Exception {
        // Nothing signs in first, so the about texts arrive without a stored key.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        awaitReply();
        assertEquals("one", text(activity, R.id.textView_first));
        assertEquals("two", text(activity, R.id.textView_second));
        assertEquals("three", text(activity, R.id.textView_third));
        assertEquals("four", text(activity, R.id.textView_fourth));
        assertEquals("five", text(activity, R.id.textView_fifth));
        // The root view's background is an AnimationDrawable that the screen has started.
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.activity_main).getBackground()).isRunning());
    }

    @Test
    public void landingWithNoAboutEntryShowsTheMessageDialog() throws Exception {
        // An empty object leaves the about key out entirely, which differs from the next test,
        // where about is present but empty.
        startBackend("{}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        awaitReply();
        assertEquals(string(R.string.login_error_title), dialogText(R.id.dialog_title));
        assertEquals(string(R.string.register_error), dialogText(R.id.dialog_text));
        // When the dialog shows, the first text stays empty.
        assertEquals("", text(activity, R.id.textView_first));
    }

    @Test
    public void landingWithAnEmptyAboutListKeepsTheTextsAsLaidOut() throws Exception {
        startBackend("{\"about\": []}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        awaitReply();
        assertEquals("", text(activity, R.id.textView_first));
    }

    @Test
    public void landingOfflineShowsTheInternetDialog() {
        // Clearing the active network makes the screen offline from the start, so this test never
        // waits for a reply.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The offline dialog's btn_Setting starts the system Settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Setting).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void landingButtonsOpenSignUpSignInAndTheVideo() throws Exception {
        assertTapOpens(MainActivity.class, R.id.button_sign_up, SignupActivity.class);
        assertTapOpens(MainActivity.class, R.id.button_sign_in, SigninActivity.class);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.button_youtube).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(string(R.string.youtube_link), video.getDataString());
        // Unlike the sign-up and sign-in buttons, the video button leaves the landing open.
        assertFalse(activity.isFinishing());
    }
}
