/*
 * Checks the sign-in screen. Valid details store a key, open Home and finish. Each invalid field
 * shows its own error without sending anything. An inactive account and a wrong password each show
 * their own message and store no key. The back button returns to the landing.
 */
package com.live.balajisattamatka;

import com.live.balajisattamatka.activities.MainActivity;
import com.live.balajisattamatka.activities.SigninActivity;
import com.live.balajisattamatka.utilities.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SigninActivityTest extends BackendTest {

    @Test
    public void signInStoresTheKeyAndOpensHome() throws Exception {
        SigninActivity activity = signIn("9876543210", "secret");
        assertNotNull(SharedPreference.getApiKey());
        assertEquals("com.live.balajisattamatka.activities.HomeActivity", nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachFieldShowsItsErrorAndNothingIsSent() {
        SigninActivity activity = Robolectric.setupActivity(SigninActivity.class);
        // Each row gives the mobile and password typed, then the layout expected to show the error
        // and its message. The rows show the mobile is checked before the password: an empty
        // mobile, then a five-digit one, is caught first.
        Object[][] cases = {
                {"", "", R.id.input_layout_mobile, R.string.msg_empty_mobile},
                {"98765", "", R.id.input_layout_mobile, R.string.msg_valid_mobile},
                {"9876543210", "", R.id.input_layout_password, R.string.msg_empty_password},
        };
        assertFieldErrors(activity, R.id.button_sign_in, new int[]{R.id.input_mobile, R.id.input_password}, cases);
    }

    @Test
    public void anInactiveAccountShowsTheLoginMessageAndEmptiesBothFields() throws Exception {
        SigninActivity activity = signIn("8765432109", "secret");
        assertEquals(string(R.string.login_error_title), dialogText(R.id.dialog_title));
        assertEquals(string(R.string.login_error_message), dialogText(R.id.dialog_text));
        assertEquals("", text(activity, R.id.input_mobile));
        assertEquals("", text(activity, R.id.input_password));
        assertNull(SharedPreference.getApiKey());
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() throws Exception {
        signIn("9876543210", "wrong");
        assertEquals(string(R.string.login_error_title), dialogText(R.id.dialog_title));
        // A wrong password gets the register_error text, not the inactive-account message.
        assertEquals(string(R.string.register_error), dialogText(R.id.dialog_text));
        assertNull(SharedPreference.getApiKey());
    }

    @Test
    public void backReturnsToTheLanding() {
        // The screen's own back image button returns to MainActivity, while the toolbar back on
        // the signed-in screens opens Home.
        assertTapOpens(SigninActivity.class, R.id.imageButton_back, MainActivity.class);
    }
}
