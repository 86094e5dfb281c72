package com.live.balajisattamatka;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.live.balajisattamatka.activities.HomeActivity;
import com.live.balajisattamatka.activities.SigninActivity;
import com.live.balajisattamatka.activities.uibase.CustomProgressDialog;
import com.live.balajisattamatka.utilities.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import stub.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started with data that a test
 * gives, and drives its screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    /** One about entry, both games in line and otc, an active and an inactive account. */
    protected static final String DATA = """
            {"about": [{"first_text": "one", "second_text": "two", "third_text": "three",
                        "fourth_text": "four", "fifth_text": "five"}],
             "line": [{"game_name": "Kalyan Game", "game_status": "active", "created_date": "2026-12-18 15:30:00",
                       "game_open": "379", "game_jodi": "94", "game_panel": "149"},
                      {"game_name": "Mumbai Game", "game_status": "active", "created_date": "2026-12-17 21:15:00",
                       "game_open": "125", "game_jodi": "83", "game_panel": "238"}],
             "otc": [{"game_name": "Kalyan Game", "game_status": "active", "created_date": "2026-12-18 15:00:00",
                      "otc_digit": "4"},
                     {"game_name": "Mumbai Game", "game_status": "active", "created_date": "2026-12-17 21:00:00",
                      "otc_digit": "7"}],
             "users": [{"mobile": "9876543210", "password": "secret", "status": "active"},
                       {"mobile": "8765432109", "password": "secret", "status": "inactive"}]}
            """;

    private Backend backend;

    /** Every test runs against the stand-in, so that no call leaves this machine. */
    @Before
    public void startBackend() throws Exception {
        startBackend(DATA);
    }

    protected void startBackend(String data) throws Exception {
        stopBackend();
        Path file = Files.createTempFile("backend", ".json");
        Files.writeString(file, data);
        backend = new Backend(0, file.toString());
        System.setProperty("api.base.url", "http://127.0.0.1:" + backend.getPort() + "/");
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Runs the main looper until the app's reply callback has closed the loader that its call
     * shows, and returns that loader.
     */
    protected static Dialog awaitReply() throws InterruptedException {
        Dialog loader = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CustomProgressDialog) {
                loader = dialog;
            }
        }
        for (int wait = 0; wait < 500 && loader.isShowing(); wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loader;
    }

    /** Signs in through the sign-in screen, which stores the account's key. */
    protected static SigninActivity signIn(String mobile, String password) throws InterruptedException {
        SigninActivity activity = Robolectric.setupActivity(SigninActivity.class);
        type(activity, R.id.input_mobile, mobile);
        type(activity, R.id.input_password, password);
        activity.findViewById(R.id.button_sign_in).performClick();
        awaitReply();
        return activity;
    }

    /**
     * Back, by the toolbar's button or the system key, finishes the screen and opens a new Home;
     * logout's Yes clears the key that a sign-in stored and opens the landing.
     */
    protected static void assertBackAndLogout(Class<? extends Activity> screen) throws Exception {
        assertTapOpens(screen, R.id.button_back, HomeActivity.class);

        Activity activity = Robolectric.setupActivity(screen);
        activity.onBackPressed();
        assertEquals("com.live.balajisattamatka.activities.HomeActivity", nextScreen(activity));
        assertTrue(activity.isFinishing());

        signIn("9876543210", "secret");
        activity = Robolectric.setupActivity(screen);
        awaitReply();
        activity.findViewById(R.id.button_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertNull(SharedPreference.getApiKey());
        assertEquals("com.live.balajisattamatka.activities.MainActivity", nextScreen(activity));
    }

    /** Taps the button on a new screen, which opens the next screen and finishes. */
    protected static void assertTapOpens(Class<? extends Activity> screen, int button, Class<? extends Activity> next) {
        Activity activity = Robolectric.setupActivity(screen);
        activity.findViewById(button).performClick();
        assertEquals(next.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    /**
     * Types each case's values into the fields, taps the button and checks that the case's
     * TextInputLayout shows the case's message; no case sends anything.
     */
    protected static void assertFieldErrors(Activity activity, int button, int[] fields, Object[][] cases) {
        for (Object[] form : cases) {
            for (int field = 0; field < fields.length; field++) {
                type(activity, fields[field], (String) form[field]);
            }
            activity.findViewById(button).performClick();
            TextInputLayout layout = activity.findViewById((Integer) form[fields.length]);
            assertEquals(string((Integer) form[fields.length + 1]), String.valueOf(layout.getError()));
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    protected static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
