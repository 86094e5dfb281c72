/*
 * Shows the current OTC digit and its date for the Kalyan and Mumbai games, fetched from the
 * server with the API key saved in SharedPreference. onCreate installs the toolbar and loads a
 * banner ad, then initialize binds the views and calls getOTC only when a stored key exists.
 * getOTC shows the loader and enqueues a Retrofit call whose callback fills the four text views.
 * The back button and the system back key both lead to a fresh HomeActivity. Logout opens a
 * confirmation dialog that clears the stored key and opens MainActivity.
 */
package com.live.balajisattamatka.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.live.balajisattamatka.R;
import com.live.balajisattamatka.activities.uibase.CustomProgressDialog;
import com.live.balajisattamatka.models.Register;
import com.live.balajisattamatka.rest.ApiClient;
import com.live.balajisattamatka.rest.ApiInterface;
import com.live.balajisattamatka.utilities.AppUtils;
import com.live.balajisattamatka.utilities.SharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as its own click listener, so one onClick serves both toolbar buttons, told apart by view
 * id.
 */
public class OTCActivity extends AppCompatActivity implements View.OnClickListener {

    // Loading dialog shown while the API call runs
    private CustomProgressDialog loader;

    // Initialize Toolbar
    private Toolbar toolbar;

    // Toolbar title and OTC display text
    private TextView textView_title,textView_kalyan_date,textView_mumbai_date,
            textView_kalyan_otc,textView_mumbai_otc;

    // Initialize Toolbar back and logout buttons
    private ImageButton imageButton_back;
    /**
     * Only its listener is set here; unlike the back button its visibility is left as the toolbar
     * layout defines it.
     */
    private ImageButton imageButton_logout;

    // User Api token storing local
    private String token;

    // Logout Dialog
    private AlertDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_otc);


        // Get the Toolbar from layout
        toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar on the next line relies on this toolbar having been installed as the
        // action bar.
        setSupportActionBar(toolbar);

        // Hide the default Main title
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Google Ads
        MobileAds.initialize(getApplicationContext(),
                getResources().getString(R.string.banner_ad_unit_id));

        // The banner ad view comes from the same activity layout.
        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so the screen does not wait for the ad before fetching OTC
        // data.
        mAdView.loadAd(adRequest);


        // Initialize the layout elements
        initialize();


    } // onCreate Method Ends Here...

    // Initialize the layout elements
    private void initialize() {

        // The title view is looked up inside the toolbar, not the activity root, because it
        // belongs to the custom toolbar layout.
        textView_title = toolbar.findViewById(R.id.toolbar_title);
        textView_title.setText(getResources().getString(R.string.otc));

        textView_kalyan_date = findViewById(R.id.textView_kalyan_date);
        textView_mumbai_date = findViewById(R.id.textView_mumbai_date);

        textView_kalyan_otc = findViewById(R.id.textView_kalyan_otc);
        textView_mumbai_otc = findViewById(R.id.textView_mumbai_otc);

        imageButton_back = toolbar.findViewById(R.id.button_back);
        // Visibility is set explicitly so the back button shows on this screen.
        imageButton_back.setVisibility(View.VISIBLE);
        imageButton_back.setOnClickListener(this);

        imageButton_logout = toolbar.findViewById(R.id.button_logout);
        imageButton_logout.setOnClickListener(this);

        // With no stored key nothing is requested, and the date and OTC views keep whatever their
        // layout shows.
        if (SharedPreference.getApiKey() != null) {
            token = SharedPreference.getApiKey();
            getOTC(token);
        }
    } // Initialize Method Ends Here...

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:

                // A new HomeActivity is started, and finish then removes this screen so it is not
                // left on the back stack.
                Intent intent = new Intent(this,HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                finish();
                break;

            case R.id.button_logout:
                logout();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity by default; the lines after it still run, so
        // the same HomeActivity navigation as the toolbar back button follows.
        super.onBackPressed();
        Intent intent = new Intent(OTCActivity.this,HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        finish();
    }

    // While Click on Logout icon button Show Dialog for Logout
    private void logout() {

        // Inflate Dialog Layout to Dialog
        View logoutDialogView = LayoutInflater.from(this)
                .inflate(R.layout.logout_dialog_layout, null);

        // A new dialog is built on each logout tap and kept in a field so the Yes and No listeners
        // below can dismiss it.
        logoutDialog = new AlertDialog.Builder(this).create();
        // Window features must be requested before the dialog is shown.
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // To make Dialog Window Owner background transparent
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // To Animate Dialog that make Dialog Flexible User Friendly
        logoutDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        logoutDialog.setView(logoutDialogView);
        // Cancelable, so tapping outside or pressing back closes it just as No does.
        logoutDialog.setCancelable(true);

        logoutDialogView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the key cleared, any later initialize finds no key and skips the OTC
                // request.
                SharedPreference.setApiKey(null);
                startActivity(new Intent(OTCActivity.this,MainActivity.class));
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                logoutDialog.dismiss();
                finish();

            }
        });

        logoutDialogView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        logoutDialog.show();
    } // Logout Dialog Show Method Ends Here...

    /**
     * Requests the OTC list for the given token and shows the loader until the response or failure
     * callback dismisses it.
     */
    private void getOTC(String token) {
        // Show loading state using our custom loading dialog
        loader = new CustomProgressDialog(this, getResources().getString(R.string.please_wait));

        // To show loading over any window activity
        loader.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);

        // To make loader background transparent
        loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // To show our loader
        loader.show();
        // The try only covers building and enqueueing the call; network errors reach onFailure
        // instead of this catch.
        try {
            Retrofit retrofit = ApiClient.getClient();
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<Register> call = apiInterface.otc(token);
            // enqueue runs the request in the background and, on Android, delivers the callbacks
            // on the main thread, so they can touch the views directly.
            call.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {

                    // Stop loading state
                    if (loader != null || loader.isShowing()) {
                        loader.dismiss();
                    }

                    // Only 200 and 403 are handled; any other status just dismisses the loader and
                    // leaves the views unchanged.
                    switch (response.code()) {

                        // Status Code 200 - For Success Response
                        case 200:

                            Register register = response.body();

                            // An empty list leaves the date and OTC views as they were.
                            if(register.getOtc().size()>0){
                                // Each matching entry overwrites the views, so if the list held
                                // two active Kalyan Game entries, the second one's date and digit
                                // would be the ones shown.
                                for (int i=0;i<register.getOtc().size();i++){
                                    String game_name = register.getOtc().get(i).getGame_name();
                                    String status = register.getOtc().get(i).getGame_status();
                                    // created_date is converted for display by AppUtils.getDate
                                    // before it is set on the views.
                                    String date = AppUtils.getDate(register.getOtc().get(i).getCreated_date());

                                    // Matching is exact and case-sensitive on both name and
                                    // status; entries with any other name, or with a status other
                                    // than active, are skipped.
                                    if(game_name.equals("Kalyan Game") && status.equals("active")){
                                        textView_kalyan_date.setText(date);
                                        textView_kalyan_otc.setText(register.getOtc().get(i).getOtc_digit());
                                    }

                                    if(game_name.equals("Mumbai Game") && status.equals("active")){
                                        textView_mumbai_date.setText(date);
                                        textView_mumbai_otc.setText(register.getOtc().get(i).getOtc_digit());
                                    }
                                }
                            }
                            break;

                        // 403 shows the OTC error dialog, and the views keep their previous text.
                        case 403:
                            AppUtils.messageDialog(OTCActivity.this,
                                    getResources().getString(R.string.otc_error),
                                    getResources().getString(R.string.register_error));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {
                    // Stop loading state
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }

                    // Failure message - Dialog
                    AppUtils.messageDialog(OTCActivity.this,
                            getResources().getString(R.string.otc_error),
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
