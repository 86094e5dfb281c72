/*
 * Registers a new account from a name, mobile number, birth date and password. Tapping the birth
 * date field opens a DatePickerDialog, and the picked day is written back as dd/MM/yyyy using the
 * dateFormatter built in onCreate. On sign-up, onClick gathers all five fields and validate checks
 * them in a fixed order. register sends only four of them, since the confirm password is compared
 * locally. A 201 response either reports an inactive account and clears every field, or stores the
 * API key and moves to HomeActivity, as sign-in does.
 */
package com.live.balajisattamatka.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.live.balajisattamatka.R;
import com.live.balajisattamatka.activities.uibase.CustomProgressDialog;
import com.live.balajisattamatka.models.Register;
import com.live.balajisattamatka.rest.ApiClient;
import com.live.balajisattamatka.rest.ApiInterface;
import com.live.balajisattamatka.utilities.AppConstants;
import com.live.balajisattamatka.utilities.AppUtils;
import com.live.balajisattamatka.utilities.SharedPreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One onClick serves the back button, the birth date field and the sign-up button, told apart by
 * view id.
 */
public class SignupActivity extends AppCompatActivity implements View.OnClickListener {

    // Initialize layout element
    private TextInputLayout textInputLayout_name, textInputLayout_mobile, textInputLayout_birthdate,
                            textInputLayout_password, textInputLayout_confirm_password;
    private ImageButton imageButton_back;
    private EditText editText_name, editText_mobile, edit_birth_date, editText_password, editText_confirm_password;
    private Button button_signUp;
    /**
     * Shared by each date pick, so every chosen date is written in the same dd/MM/yyyy form.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Rebuilt on each tap of the birth date field; the field only keeps the latest dialog.
     */
    private DatePickerDialog birth_date_dialog;

    // Loading dialog shown while the API call runs
    private CustomProgressDialog loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // Created before initialize so it exists before any date can be picked; Locale.US keeps
        // the digits and separators fixed whatever the device locale.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        // Initialize the layout elements
        initialize();
    }

    // Initialize the layout element method
    private void initialize() {
        textInputLayout_name = findViewById(R.id.input_layout_name);
        textInputLayout_mobile = findViewById(R.id.input_layout_mobile);
        textInputLayout_birthdate = findViewById(R.id.input_layout_birth_date);
        textInputLayout_password = findViewById(R.id.input_layout_password);
        textInputLayout_confirm_password = findViewById(R.id.input_layout_confirm_password);

        imageButton_back = findViewById(R.id.imageButton_back);

        editText_name = findViewById(R.id.input_name);
        editText_mobile = findViewById(R.id.input_mobile);
        edit_birth_date = findViewById(R.id.input_birth);
        editText_password = findViewById(R.id.input_password);
        editText_confirm_password = findViewById(R.id.input_confirm_password);

        button_signUp = findViewById(R.id.button_signUp);

        button_signUp.setOnClickListener(this);
        imageButton_back.setOnClickListener(this);
        // A click listener on the EditText lets a tap open the date picker.
        edit_birth_date.setOnClickListener(this);


        // Background animation method or function
        LinearLayout linearLayout = findViewById(R.id.activity_signup);
        // The cast requires the root layout's background to be an AnimationDrawable, or a
        // ClassCastException is thrown.
        AnimationDrawable animationDrawable = (AnimationDrawable) linearLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2500);
        animationDrawable.setExitFadeDuration(5000);
        animationDrawable.start();
    } // Initialize() Method Ends Here...

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imageButton_back:
                Intent intent = new Intent(SignupActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                finish();
                break;

            // Tapping the birth date field, whose click listener initialize() sets, opens the
            // date picker.
            case R.id.input_birth:
                // The picker opens on today's date each time, not on a previously chosen one.
                Calendar newCalendar = Calendar.getInstance();
                birth_date_dialog = new DatePickerDialog(SignupActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // DatePicker months are zero-based like Calendar's, so they pass straight
                        // through. Picking 5 March 2000 gives monthOfYear 2 and the text
                        // 05/03/2000.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        edit_birth_date.setText(dateFormatter.format(newDate.getTime()));
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                // The dialog is shown, and the field text changes only when the user confirms a
                // date.
                birth_date_dialog.show();
                break;

            case R.id.button_signUp:
                // Getting text from the layout input field
                String name = editText_name.getText().toString();
                String mobile = editText_mobile.getText().toString();
                // The birth date is read as the formatted text in the field, or an empty string if
                // none was picked.
                String birth_date = edit_birth_date.getText().toString();
                String password = editText_password.getText().toString();
                String confirm_password = editText_confirm_password.getText().toString();

                // Validation runs before the network check, so field errors appear even when
                // offline.
                if (validate(name, mobile, birth_date, password, confirm_password)) {
                    if (AppUtils.isNetworkAvailable(SignupActivity.this)) {
                        // confirm_password is not passed on; it only takes part in validation.
                        register(name, mobile, birth_date, password);
                    } else {
                        AppUtils.internetDialog(SignupActivity.this);
                    }
                }
                break;
        }
    } // OnClick(View v) Method Ends Here...

    // Sign Up Form input Field Validation Method
    private boolean validate(String name, String mobile, String birth_date, String password, String confirm_password) {
        // Checks run in order (name, mobile, password, confirm password, match) and stop at the
        // first failure. No branch examines birth_date; its layout's error is only cleared.
        boolean valid = true;
        if (name.isEmpty()) {
            textInputLayout_name.setError(getString(R.string.msg_empty_name));
            valid = false;
        } else if (!name.matches(AppConstants.REGEX_NAME)) {
            textInputLayout_name.setError(getString(R.string.msg_valid_name));
            valid = false;
        } else if (mobile.isEmpty()) {
            // Reaching here means the name passed, so its stale error is cleared before the mobile
            // error is set.
            textInputLayout_name.setErrorEnabled(false);
            textInputLayout_mobile.setError(getString(R.string.msg_empty_mobile));
            valid = false;
        } else if (!mobile.matches(AppConstants.REGEX_PHONE_NUMBER)) {
            textInputLayout_mobile.setError(getString(R.string.msg_valid_mobile));
            valid = false;
        } else if (password.isEmpty()) {
            // Earlier fields passed, so their errors are cleared before the password error is set.
            textInputLayout_name.setErrorEnabled(false);
            textInputLayout_mobile.setErrorEnabled(false);
            textInputLayout_password.setError(getString(R.string.msg_empty_password));
            valid = false;
        } else if (confirm_password.isEmpty()) {
            textInputLayout_name.setErrorEnabled(false);
            textInputLayout_mobile.setErrorEnabled(false);
            textInputLayout_birthdate.setErrorEnabled(false);
            textInputLayout_password.setErrorEnabled(false);
            textInputLayout_confirm_password.setError(getString(R.string.msg_empty_confirm_password));
            valid = false;
        } else if (!password.equals(confirm_password)) {
            textInputLayout_confirm_password.setError(getString(R.string.msg_valid_confirm_password));
            valid = false;
        } else {
            // Only a fully valid form clears every field's error.
            textInputLayout_name.setErrorEnabled(false);
            textInputLayout_mobile.setErrorEnabled(false);
            textInputLayout_birthdate.setErrorEnabled(false);
            textInputLayout_password.setErrorEnabled(false);
            textInputLayout_confirm_password.setErrorEnabled(false);
        }
        return valid;

    } // Sign Up Form input Field Validation Method Ends Here...

    /**
     * Shows the loader and posts the four registration values; the result is handled only in the
     * callbacks.
     */
    private void register(String name, String mobile, String birth_date, String password) {
        // Show loading state using our custom loading dialog
        loader = new CustomProgressDialog(this, getResources().getString(R.string.please_wait));

        // To show loading over any window activity
        loader.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);

        // To make loader background transparent
        loader.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // To show our loader
        loader.show();
        try {
            Retrofit retrofit = ApiClient.getClient();
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            // The birth date goes out in the dd/MM/yyyy text form the picker wrote.
            Call<Register> call = apiInterface.registration(name, mobile, birth_date, password);
            call.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {

                    // Stop loading state
                    if (loader != null || loader.isShowing()) {
                        loader.dismiss();
                    }

                    // Success here is 201, not the 200 that sign-in expects; a 200 from this call
                    // would only dismiss the loader.
                    switch (response.code()) {

                        // Status Code 201 - For Success Response
                        case 201:
                            Register register = response.body();

                            // An inactive new account gets an admin message and every field is
                            // cleared, so the form starts over.
                            if (register.getUser().getStatus().equals("inactive")) {
                                AppUtils.messageDialog(SignupActivity.this, getResources().getString(R.string.admin_msg), getResources().getString(R.string.admin_error));
                                editText_name.setText("");
                                editText_mobile.setText("");
                                edit_birth_date.setText("");
                                editText_password.setText("");
                                editText_confirm_password.setText("");
                            } else {
                                // Storing user ApiKey into Shared ref
                                SharedPreference.setApiKey(register.getUser().getApi_key());

                                // User directly directed to the Home Activity and existing Sign Up Activity by transition animation
                                Intent intent = new Intent(SignupActivity.this, HomeActivity.class);
                                // The key is stored first, so HomeActivity can read it once it
                                // starts.
                                SignupActivity.this.startActivity(intent);

                                // Intent Transition
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                // Finishing removes the sign-up screen from the back stack.
                                finish();
                            }
                            break;

                        // 403 shows the registration error and keeps the typed values for
                        // correction.
                        case 403:
                            AppUtils.messageDialog(SignupActivity.this, getResources().getString(R.string.register_error_title), getResources().getString(R.string.register_error));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {

                    // Stop loading state
                    if (loader != null || loader.isShowing()) {
                        loader.dismiss();
                    }
                    // Transport failures show the same dialog as a 403.
                    AppUtils.messageDialog(SignupActivity.this, getResources().getString(R.string.register_error_title), getResources().getString(R.string.register_error));
                }
            });
        } catch (Exception exception) {

            // Stop loading state
            if (loader != null || loader.isShowing()) {
                loader.dismiss();
            }
        }
    }// Sign Up Activity finish point here...
}
