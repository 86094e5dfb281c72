/*
 * Acts as the landing screen: it shows a banner ad, starts an animated background, and fills five
 * TextViews with about texts fetched from the server. initialize() binds views and buttons, starts
 * the animation, and calls getAbout only when AppUtils reports a network; otherwise it shows the
 * internet dialog and the texts stay as laid out. Sign up and sign in open their screens and
 * finish this one, while the video link opens an external viewer and keeps this screen. getAbout
 * posts an asynchronous Retrofit call and copies the first About entry of a 200 reply into the
 * five TextViews.
 */
package com.live.balajisattamatka.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.live.balajisattamatka.R;
import com.live.balajisattamatka.activities.uibase.CustomProgressDialog;
import com.live.balajisattamatka.models.About;
import com.live.balajisattamatka.models.Register;
import com.live.balajisattamatka.rest.ApiClient;
import com.live.balajisattamatka.rest.ApiInterface;
import com.live.balajisattamatka.utilities.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MainActivity extends AppCompatActivity
        implements View.OnClickListener {

    private Button btn_sign_up, btn_sign_in, btn_youtube;
    private CustomProgressDialog loader;
    /**
     * Holds the list from the last successful about reply; only its first element is read.
     */
    private ArrayList<About> aboutArrayList;

    /**
     * Filled in order from the first, second, third, fourth and fifth text fields of one About
     * entry.
     */
    private TextView textView_first
            ,textView_second
            ,textView_third
            ,textView_fourth
            ,textView_fifth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize Mobile Ads SDK
        MobileAds.initialize(getApplicationContext()
                ,getResources().getString(R.string.banner_ad_unit_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        initialize();
    }

    private void initialize() {
       textView_first = findViewById(R.id.textView_first);
       textView_second = findViewById(R.id.textView_second);
       textView_third = findViewById(R.id.textView_third);
       textView_fourth = findViewById(R.id.textView_fourth);
       textView_fifth = findViewById(R.id.textView_fifth);

        btn_sign_up = findViewById(R.id.button_sign_up);
        btn_sign_in = findViewById(R.id.button_sign_in);
        btn_youtube = findViewById(R.id.button_youtube);

        btn_sign_up.setOnClickListener(this);
        btn_sign_in.setOnClickListener(this);
        btn_youtube.setOnClickListener(this);

        // animate background colors
        LinearLayout linearLayout = findViewById(R.id.activity_main);
        // The layout's background must be an animation-list drawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) linearLayout.getBackground();
        // Each frame change fades the new frame in over 2500 ms and the old one out over 5000 ms,
        // so consecutive colors overlap for part of the switch.
        animationDrawable.setEnterFadeDuration(2500);
        animationDrawable.setExitFadeDuration(5000);
        animationDrawable.start();

        // Checked once, from onCreate; going online later does not trigger a fetch unless the
        // activity is created again.
        if (AppUtils.isNetworkAvailable(this)) {
            getAbout();
        } else {
            AppUtils.internetDialog(MainActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_sign_up:
                Intent intent = new Intent(this, SignupActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                // Finishing means Back from the signup screen cannot return here unless that
                // screen starts MainActivity itself.
                finish();
                break;
            case R.id.button_sign_in:
                Intent intent_sign = new Intent(this, SigninActivity.class);
                startActivity(intent_sign);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                finish();
                break;
            case R.id.button_youtube:
                // ACTION_VIEW on the youtube_link URI lets the system pick an app; this activity
                // is not finished, so returning resumes it.
                Intent link = new Intent(Intent.ACTION_VIEW
                        ,Uri.parse(getString(R.string.youtube_link)));
                startActivity(link);
                break;
        }
    }

    //web api method for about texts
    private void getAbout() {
        loader = new CustomProgressDialog(this, getResources().getString(R.string.please_wait));
        loader.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loader.show();
        try {
            Retrofit retrofit = ApiClient.getClient();
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            // The about endpoint takes no token, so it works before sign-in.
            Call<Register> call = apiInterface.about();
            call.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {
                    // Closed first so the loader goes away for every status code.
                    if (loader != null || loader.isShowing()) {
                        loader.dismiss();
                    }
                    switch (response.code()) {
                        case 200:
                            Register register = response.body();
                            // get(0) reads only the first About entry and ignores any others; an
                            // empty list leaves the texts as laid out.
                            aboutArrayList = register.getAbout();
                            if (aboutArrayList.isEmpty()) {
                                break;
                            }
                            textView_first.setText(aboutArrayList.get(0).getFirst_text());
                            textView_second.setText(aboutArrayList.get(0).getSecond_text());
                            textView_third.setText(aboutArrayList.get(0).getThird_text());
                            textView_fourth.setText(aboutArrayList.get(0).getFourth_text());
                            textView_fifth.setText(aboutArrayList.get(0).getFifth_text());
                            break;
                        // A 400 shows the login_error_title dialog; other codes leave the texts
                        // unchanged.
                        case 400:
                            AppUtils.messageDialog(MainActivity.this,
                                    getResources().getString(R.string.login_error_title)
                                    , getResources().getString(R.string.register_error));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {
                  // Failures only close the loader, with no message, leaving the texts as laid
                  // out.
                  if (loader != null || loader.isShowing()){
                      loader.dismiss();
                  }
                }
            });
        } catch (Exception e) {
            // Reached only if creating the client or enqueuing throws synchronously; request
            // errors go to onFailure.
            if (loader != null || loader.isShowing()) {
                loader.dismiss();
            }

        }
    }
}
