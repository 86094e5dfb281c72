/*
 * Signs a user in with a mobile number and password. onClick reads both fields, and validate
 * checks them one at a time, marking only the first failing field. login sends the request only
 * when validation passes and a network is available. A 200 response either rejects an inactive
 * account and clears the fields, or stores the returned API key in SharedPreference and replaces
 * this screen with HomeActivity. Screens such as OTCActivity later read that key. The loader field
 * is created in login and dismissed from its callbacks.
 */
package com.live.balajisattamatka.activities;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One onClick handles both the back button and the sign-in button, told apart by view id.
 */
public class SigninActivity extends AppCompatActivity implements View.OnClickListener {

    // Initialize the Layout Elements
    private ImageButton imageButton_back;
    private Button button_sign_in;
    private TextInputLayout textInputLayout_mobile,textInputLayout_password;
    private EditText editText_mobile, editText_password;

    // Loading dialog shown while the API call runs
    private CustomProgressDialog loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialize looks up its views.
        setContentView(R.layout.activity_signin);

        // Initialize the layout elements
        initialize();

    } // onCreate Method Ends Here...

    // Initialize the layout elements
    private void initialize() {

        imageButton_back = findViewById(R.id.imageButton_back);
        imageButton_back.setOnClickListener(this);

        button_sign_in = findViewById(R.id.button_sign_in);
        button_sign_in.setOnClickListener(this);

        textInputLayout_mobile = findViewById(R.id.input_layout_mobile);
        textInputLayout_password = findViewById(R.id.input_layout_password);

        editText_mobile = findViewById(R.id.input_mobile);
        editText_password = findViewById(R.id.input_password);

        // Background animation method or function
        LinearLayout linearLayout = findViewById(R.id.activity_signin);
        // The cast requires the root layout's background to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) linearLayout.getBackground();
        // Durations are in milliseconds: each frame fades in over 2.5 s and fades out over 5 s.
        animationDrawable.setEnterFadeDuration(2500);
        animationDrawable.setExitFadeDuration(5000);
        animationDrawable.start();

    } // Initialize Method Ends Here...

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imageButton_back:
                // Back goes to MainActivity and finishes this screen rather than returning through
                // the back stack.
                Intent intent = new Intent(SigninActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                finish();
                break;

            case R.id.button_sign_in:
                // Getting text from the layout input field

                String mobile = editText_mobile.getText().toString();
                // Raw text is passed on unchanged; nothing is trimmed, so spaces count toward the
                // checks and the request.
                String password = editText_password.getText().toString();

                // Validation runs before the network check, so an invalid form shows field errors
                // even when offline.
                if (validate(mobile, password)) {
                    if (AppUtils.isNetworkAvailable(this)) {
                        login(mobile, password);
                    } else {
                        // With no network, only a dialog is shown and no request is made.
                        AppUtils.internetDialog(this);
                    }
                }
                break;
        }
    } // On Button Click Method Ends Here...

    // SignIn Form input Field Validation Method
    private boolean validate(String mobile, String password) {

        // The else-if chain stops at the first problem. With an empty mobile and an empty
        // password, only the mobile error is shown and the password field is not examined.
        boolean valid = true;

        if (mobile.isEmpty()) {
            textInputLayout_mobile.setError(getString(R.string.msg_empty_mobile));
            valid = false;
        } else if (!mobile.matches(AppConstants.REGEX_PHONE_NUMBER)) {
            textInputLayout_mobile.setError(getString(R.string.msg_valid_mobile));
            valid = false;
        } else if (password.isEmpty()) {
            // Reaching this branch means the mobile passed, so its earlier error is cleared while
            // the password error is set.
            textInputLayout_password.setError(getString(R.string.msg_empty_password));
            textInputLayout_mobile.setErrorEnabled(false);
            valid = false;
        } else {
            // Only a fully valid form clears both errors; a mobile failure leaves any earlier
            // password error in place.
            textInputLayout_password.setErrorEnabled(false);
            textInputLayout_mobile.setErrorEnabled(false);
        }

        return valid;
    } // SignIn Form input Field Validation Method Ends Here...

    /**
     * Shows the loader, then posts the credentials; the outcome is handled only in the callbacks
     * below.
     */
    private void login(String mobile, String password) {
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
            // The mobile and password are sent exactly as typed.
            Call<Register> call = apiInterface.login(mobile, password);
            call.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {

                    // Stop loading state
                    if (loader != null || loader.isShowing()) {
                        loader.dismiss();
                    }

                    // Only 200 and 403 are handled; any other status just dismisses the loader.
                    switch (response.code()) {
                        // Status Code 200 - For Success Response
                        case 200:
                            Register register = response.body();

                            // Only the exact status inactive blocks sign-in; any other value
                            // proceeds to store the key.
                            if(register.getUser().getStatus().equals("inactive")){
                                AppUtils.messageDialog(SigninActivity.this,
                                        getResources().getString(R.string.login_error_title),
                                        getResources().getString(R.string.login_error_message));
                                editText_mobile.setText("");
                                editText_password.setText("");
                            }else{
                                // Storing user ApiKey into Shared ref
                                SharedPreference.setApiKey(register.getUser().getApi_key());

                                // User directly directed to the Home Activity and existing Login Activity by transition animation
                                Intent home = new Intent(SigninActivity.this, HomeActivity.class);
                                // The key is stored before navigation, so HomeActivity and later
                                // screens can read it.
                                SigninActivity.this.startActivity(home);

                                // Intent Transition
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                // Finishing removes the sign-in screen, so back from HomeActivity
                                // does not return here.
                                finish();
                            }

                            break;

                        // 403 shows the login error dialog and leaves the typed fields as they
                        // are.
                        case 403:
                            AppUtils.messageDialog(SigninActivity.this, getResources().getString(R.string.login_error_title),
                                    getResources().getString(R.string.register_error));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {

                    // Stop loading state
                    if (loader != null || loader.isShowing()) {
                        loader.dismiss();
                    }
                    // Transport failures show the same message as a 403.
                    AppUtils.messageDialog(SigninActivity.this, getResources().getString(R.string.login_error_title),
                            getResources().getString(R.string.register_error));
                }
            });
        } catch (Exception exception) {

            // Stop loading state
            if (loader != null || loader.isShowing()) {
                loader.dismiss();
            }
        }
    }
} // Main Class Ends Here...
