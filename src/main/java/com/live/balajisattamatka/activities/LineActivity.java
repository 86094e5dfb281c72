/*
 * Displays the latest Kalyan and Mumbai line results behind a banner ad and custom toolbar.
 * initialize() binds the views, wires back and logout, and calls getLine with the stored API key
 * only when one exists. getLine runs an asynchronous Retrofit call and, on a 200 reply, copies
 * fields of matching active entries into the two result blocks; an empty list or a 403 collapses
 * both blocks and shows the no_game text instead. Back, by toolbar or system key, starts a fresh
 * HomeActivity because HomeActivity finished itself when it opened this screen.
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

public class LineActivity extends AppCompatActivity
implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView textView_title;
    private ImageButton imageButton_back, imageButton_logout;
    /**
     * Created anew by each getLine call and dismissed from the response callback or the catch
     * block.
     */
    private CustomProgressDialog loader;
    private AlertDialog logoutDialog;

    /**
     * Two parallel blocks of labels and values, Kalyan and Mumbai; the jodi label in each doubles
     * as the place where the no_game message is shown when results are missing.
     */
    private TextView textView_kalyan_date
            , textView_open
            , textView_open_value
            , textView_jodi
            , textView_jodi_value
            , textView_panel
            , textView_panel_value
            , textView_mumbai_date
            , textView_mumbai_open
            , textView_mumbai_open_value
            , textView_mumbai_jodi
            , textView_mumbai_jodi_value
            , textView_mumbai_panel
            , textView_mumbai_panel_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title comes from the toolbar_title view, so the default action bar title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Initialize Mobile Ads SDK
        MobileAds.initialize(getApplicationContext()
                ,getResources().getString(R.string.banner_ad_unit_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must follow setSupportActionBar, since initialize() looks up views inside the toolbar
        // field.
        initialize();
    }

    private void initialize(){
        textView_title = toolbar.findViewById(R.id.toolbar_title);
        textView_title.setText(getResources().getString(R.string.line));

        imageButton_back = toolbar.findViewById(R.id.button_back);
        imageButton_logout = toolbar.findViewById(R.id.button_logout);
        textView_kalyan_date = findViewById(R.id.textView_kalyan_date);
        textView_open = findViewById(R.id.textView_open);
        textView_open_value = findViewById(R.id.textView_open_value);
        textView_jodi = findViewById(R.id.textView_jodi);
        textView_jodi_value = findViewById(R.id.textView_jodi_value);
        textView_panel = findViewById(R.id.textView_panel);
        textView_panel_value = findViewById(R.id.textView_panel_value);

        textView_mumbai_date = findViewById(R.id.textView_mumbai_date);
        textView_mumbai_open = findViewById(R.id.textView_mumbai_open);
        textView_mumbai_open_value = findViewById(R.id.textView_mumbai_open_value);
        textView_mumbai_jodi = findViewById(R.id.textView_mumbai_jodi);
        textView_mumbai_jodi_value = findViewById(R.id.textView_mumbai_jodi_value);
        textView_mumbai_panel = findViewById(R.id.textView_mumbai_panel);
        textView_mumbai_panel_value = findViewById(R.id.textView_mumbai_panel_value);

        // Unlike HomeActivity, this screen shows the back button and handles it in onClick.
        imageButton_back.setVisibility(View.VISIBLE);
        imageButton_back.setOnClickListener(this);

        imageButton_logout.setOnClickListener(this);

        // Without a stored key no request is made and every result view keeps the text from the
        // layout.
        if (SharedPreference.getApiKey() != null){
            String token = SharedPreference.getApiKey();
            getLine(token);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_back:
                Intent intent = new Intent(this,HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                // Finishing keeps this screen from piling up under the new HomeActivity each time
                // the user goes back and forth.
                finish();
                break;
            case R.id.button_logout:
                logout();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; a new HomeActivity is then started because the earlier one
        // finished itself and is not on the back stack to return to.
        super.onBackPressed();
        Intent intent = new Intent(LineActivity.this,HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        finish();
    }

    private void logout() {

        View logoutDialogView = LayoutInflater.from(this).inflate(R.layout.logout_dialog_layout,null);
        logoutDialog = new AlertDialog.Builder(this).create();
        // Set before setView and show because window features must precede the dialog's content.
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        logoutDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        logoutDialog.setView(logoutDialogView);
        logoutDialog.setCancelable(true);

        logoutDialogView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored key so a later visit makes no line request, then returns to
                // MainActivity and finishes this screen.
                SharedPreference.setApiKey(null);
                startActivity(new Intent(LineActivity.this,MainActivity.class));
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
    }

    //web api method for line results
    private void getLine(String token) {
        // Shown before the call is enqueued so it covers the whole request.
        loader = new CustomProgressDialog(this, getResources().getString(R.string.please_wait));
        loader.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        // A transparent window background leaves only the dialog's own layout visible.
        loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loader.show();
        try {
            Retrofit retrofit = ApiClient.getClient();
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            // The token is passed straight to the line endpoint; the reply is parsed into
            // Register, whose getLine() list carries the results.
            Call<Register> call = apiInterface.line(token);
            // enqueue returns at once; Retrofit delivers onResponse or onFailure later on the main
            // thread, which is why the callbacks may update views directly.
            call.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {
                    // Closed first so the progress dialog goes away for every status code,
                    // including ones the switch below does not handle.
                    if (loader != null || loader.isShowing()) {
                        loader.dismiss();
                    }
                    // Only 200 and 403 change the screen; any other status leaves the views as
                    // they were after closing the loader.
                    switch (response.code()) {
                        case 200:
                            Register register = response.body();
                            // A non-empty list fills results, and the else branch handles an empty
                            // one; a non-empty list with no active Kalyan or Mumbai entry takes
                            // neither path, so both blocks keep their layout text.
                            if (register.getLine().size() > 0) {
                                for (int i = 0; i < register.getLine().size(); i++) {
                                    String game_name = register.getLine().get(i).getGame_name();
                                    String status = register.getLine().get(i).getGame_status();
                                    // created_date is reformatted with AppUtils.getDate before
                                    // display.
                                    String date = AppUtils.getDate(register.getLine().get(i).getCreated_date());
                                    // Entries are matched by exact, case-sensitive name and
                                    // status, and any other name or a status other than active is
                                    // skipped. Several active Kalyan entries each overwrite the
                                    // last, so the final one wins: entries [Kalyan active A,
                                    // Kalyan active B] leave B's open, jodi and panel on screen.
                                    if (game_name.equals("Kalyan Game") && status.equals("active")) {
                                        textView_kalyan_date.setText(date);
                                        textView_open_value.setText(register.getLine().get(i).getGame_open());
                                        textView_jodi_value.setText(register.getLine().get(i).getGame_jodi());
                                        textView_panel_value.setText(register.getLine().get(i).getGame_panel());
                                    }
                                    // Checked independently of the Kalyan test, so one pass over
                                    // the list can fill both blocks.
                                    if (game_name.equals("Mumbai Game") && status.equals("active")) {
                                        textView_mumbai_date.setText(date);
                                        textView_mumbai_open_value.setText(register.getLine().get(i).getGame_open());
                                        textView_mumbai_jodi_value.setText(register.getLine().get(i).getGame_jodi());
                                        textView_mumbai_panel_value.setText(register.getLine().get(i).getGame_panel());
                                    }
                                }
                            }else {
                                // Hides the dates, values and the open and panel labels of both
                                // blocks; the jodi labels stay visible to carry the no_game text
                                // set below.
                                textView_kalyan_date.setVisibility(View.GONE);
                                textView_open.setVisibility(View.GONE);
                                textView_open_value.setVisibility(View.GONE);
                                textView_jodi_value.setVisibility(View.GONE);
                                textView_panel.setVisibility(View.GONE);
                                textView_panel_value.setVisibility(View.GONE);

                                textView_mumbai_date.setVisibility(View.GONE);
                                textView_mumbai_open.setVisibility(View.GONE);
                                textView_mumbai_open_value.setVisibility(View.GONE);
                                textView_mumbai_jodi_value.setVisibility(View.GONE);
                                textView_mumbai_panel.setVisibility(View.GONE);
                                textView_mumbai_panel_value.setVisibility(View.GONE);

                                // The jodi labels are reused as the message line, replacing their
                                // normal caption.
                                textView_jodi.setText(getResources().getString(R.string.no_game));
                                textView_mumbai_jodi.setText(getResources().getString(R.string.no_game));
                            }
                            break;
                        case 403:
                            // A 403 reply gets the same collapsed no-game layout as an empty list,
                            // plus an error dialog.
                            textView_kalyan_date.setVisibility(View.GONE);
                            textView_open.setVisibility(View.GONE);
                            textView_open_value.setVisibility(View.GONE);
                            textView_jodi_value.setVisibility(View.GONE);
                            textView_panel.setVisibility(View.GONE);
                            textView_panel_value.setVisibility(View.GONE);

                            textView_mumbai_date.setVisibility(View.GONE);
                            textView_mumbai_open.setVisibility(View.GONE);
                            textView_mumbai_open_value.setVisibility(View.GONE);
                            textView_mumbai_jodi_value.setVisibility(View.GONE);
                            textView_mumbai_panel.setVisibility(View.GONE);
                            textView_mumbai_panel_value.setVisibility(View.GONE);

                            textView_jodi.setText(getResources().getString(R.string.no_game));
                            textView_mumbai_jodi.setText(getResources().getString(R.string.no_game));

                            // line_error is the title and register_error the message of the
                            // dialog.
                            AppUtils.messageDialog(LineActivity.this,
                                    getResources().getString(R.string.line_error)
                                    , getResources().getString(R.string.register_error));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {
                    // Network or parsing failures close the loader and show the same dialog as a
                    // 403 but leave the result views untouched.
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    AppUtils.messageDialog(LineActivity.this,
                            getResources().getString(R.string.line_error)
                            , getResources().getString(R.string.register_error));
                }
            });
        } catch (Exception e) {
            // Reached only if building the client or enqueuing throws synchronously; errors during
            // the request itself arrive in onFailure instead.
            if (loader != null || loader.isShowing()) {
                loader.dismiss();
            }
        }
    }
}
