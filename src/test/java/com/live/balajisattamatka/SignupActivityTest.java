/*
 * Checks the sign-up screen. A birth date can be picked and is shown day first. A valid form
 * stores a new key and opens Home. Each invalid field shows its own error without sending
 * anything. An account created inactive shows the admin message and empties the form. A mobile
 * that is already taken shows the register error. The back button returns to the landing.
 */
package com.live.balajisattamatka;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.live.balajisattamatka.activities.MainActivity;
import com.live.balajisattamatka.activities.SignupActivity;
import com.live.balajisattamatka.utilities.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignupActivityTest extends BackendTest {

    /**
     * Fills every field, typing the birth date in the same day/month/year form the picker writes,
     * then sends the form and waits for the reply.
     */
    private static SignupActivity signUp(String name, String mobile, String password, String confirm)
            throws InterruptedException {
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        type(activity, R.id.input_name, name);
        type(activity, R.id.input_mobile, mobile);
        type(activity, R.id.input_birth, "05/03/1990");
        type(activity, R.id.input_password, password);
        type(activity, R.id.input_confirm_password, confirm);
        activity.findViewById(R.id.button_signUp).performClick();
        awaitReply();
        return activity;
    }

    @Test
    public void signUpWithAPickedDateStoresTheNewKeyAndOpensHome() throws Exception {
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        activity.findViewById(R.id.input_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 2 is March, and the field shows 05/03/1990
        // with the day first.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the picker's callback write the field before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/03/1990", text(activity, R.id.input_birth));

        type(activity, R.id.input_name, "Ravi Kumar");
        type(activity, R.id.input_mobile, "9123456789");
        type(activity, R.id.input_password, "secret");
        type(activity, R.id.input_confirm_password, "secret");
        activity.findViewById(R.id.button_signUp).performClick();
        awaitReply();
        assertNotNull(SharedPreference.getApiKey());
        assertEquals("com.live.balajisattamatka.activities.HomeActivity", nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachFieldShowsItsErrorAndNothingIsSent() {
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        // Each row gives the name, mobile, password and confirmation, then the layout and message
        // expected. The rows show that the name is checked first and that a digit in it fails. The
        // mobile comes next: 6123456789 is rejected, while 9123456789 passes. Then the password is
        // checked, and finally the confirmation, which must equal the password.
        Object[][] cases = {
                {"", "", "", "", R.id.input_layout_name, R.string.msg_empty_name},
                {"Ravi 2", "", "", "", R.id.input_layout_name, R.string.msg_valid_name},
                {"Ravi", "", "", "", R.id.input_layout_mobile, R.string.msg_empty_mobile},
                {"Ravi", "6123456789", "", "", R.id.input_layout_mobile, R.string.msg_valid_mobile},
                {"Ravi", "9123456789", "", "", R.id.input_layout_password, R.string.msg_empty_password},
                {"Ravi", "9123456789", "secret", "", R.id.input_layout_confirm_password, R.string.msg_empty_confirm_password},
                {"Ravi", "9123456789", "secret", "other", R.id.input_layout_confirm_password, R.string.msg_valid_confirm_password},
        };
        assertFieldErrors(activity, R.id.button_signUp, new int[]{R.id.input_name, R.id.input_mobile,
                R.id.input_password, R.id.input_confirm_password}, cases);
    }

    @Test
    public void anInactiveNewAccountShowsTheAdminMessageAndEmptiesTheForm() throws Exception {
        startBackend("{\"new_account_status\": \"inactive\"}");
        SignupActivity activity = signUp("Ravi Kumar", "9123456789", "secret", "secret");
        assertEquals(string(R.string.admin_msg), dialogText(R.id.dialog_title));
        assertEquals(string(R.string.admin_error), dialogText(R.id.dialog_text));
        // All five fields are emptied, the birth date included.
        for (int field : new int[]{R.id.input_name, R.id.input_mobile, R.id.input_birth,
                R.id.input_password, R.id.input_confirm_password}) {
            assertEquals("", text(activity, field));
        }
        assertNull(SharedPreference.getApiKey());
    }

    @Test
    public void aTakenMobileShowsTheRegisterError() throws Exception {
        // 9876543210 already belongs to an account in DATA.
        signUp("Ravi Kumar", "9876543210", "secret", "secret");
        assertEquals(string(R.string.register_error_title), dialogText(R.id.dialog_title));
        assertNull(SharedPreference.getApiKey());
    }

    @Test
    public void backReturnsToTheLanding() {
        assertTapOpens(SignupActivity.class, R.id.imageButton_back, MainActivity.class);
    }
}
