/*
 * Serves as the post-login hub: it shows a banner ad and a custom toolbar titled with the home
 * string, and routes taps to OTCActivity, LineActivity or a logout dialog. onCreate must set the
 * layout and assign toolbar before initialize() runs, because initialize looks up the title and
 * buttons inside that toolbar. Moving to another screen finishes this activity, so those screens
 * come back here by starting a new HomeActivity rather than by popping the back stack. Logout
 * clears the stored API key through SharedPreference and restarts MainActivity.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.live.balajisattamatka.R;
import com.live.balajisattamatka.utilities.SharedPreference;

public class HomeActivity extends AppCompatActivity implements
        View.OnClickListener {

    private Toolbar toolbar;
    private TextView textView_title;
    private ImageButton imageButton_back,imageButton_logout;
    private Button button_otc;
    private Button button_line;
    /**
     * Rebuilt on every logout() call; the No button dismisses whichever instance was created last.
     */
    private AlertDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so only the toolbar_title TextView set in initialize()
        // shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Initialize Mobile Ads SDK
        MobileAds.initialize(getApplicationContext()
                ,getResources().getString(R.string.banner_ad_unit_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        initialize();
    }
    private void initialize(){
        textView_title = toolbar.findViewById(R.id.toolbar_title);
        imageButton_back = toolbar.findViewById(R.id.button_back);
        imageButton_logout = toolbar.findViewById(R.id.button_logout);

        textView_title.setText(getResources().getString(R.string.home));

        // Hidden because this screen is the root of the logged-in flow and has nothing to go back
        // to.
        imageButton_back.setVisibility(View.GONE);

        button_otc = findViewById(R.id.button_otc);
        button_otc.setOnClickListener(this);

        button_line = findViewById(R.id.button_line);
        button_line.setOnClickListener(this);

        imageButton_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_otc:
                Intent otc = new Intent(this,OTCActivity.class);
                startActivity(otc);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                // finish() drops this screen from the back stack, so Back on the new screen cannot
                // return here unless that screen starts a new HomeActivity itself, as LineActivity
                // does.
                finish();
                break;
            case R.id.button_line:
                Intent line = new Intent(this,LineActivity.class);
                startActivity(line);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                finish();
                break;
            case R.id.button_logout:
                logout();
                break;
        }
    }
    private void logout() {

        View logoutDialogView = LayoutInflater.from(this).inflate(R.layout.logout_dialog_layout,null);
        logoutDialog = new AlertDialog.Builder(this).create();
        // Requested before setView and show, since window features must be set before the dialog's
        // content is installed.
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated logout layout visible.
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        logoutDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        logoutDialog.setView(logoutDialogView);
        logoutDialog.setCancelable(true);

        logoutDialogView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the key means screens such as LineActivity, which only fetch data when
                // a key is stored, skip their requests until the user signs in again.
                SharedPreference.setApiKey(null);
                startActivity(new Intent(HomeActivity.this,MainActivity.class));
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
}
