/*
 * Shows the predicted sex sent by the caller as an image and a sentence, then counts the visit in
 * MyApp. onCreate reads the "isgirl", "source" and "result" extras, picks the girl or boy
 * drawable, and builds the text from a string resource chosen by source, adding a percentage only
 * for "quiz". A banner ad is requested half a second after creation and follows the pause, resume
 * and destroy events, and the main-menu button just finishes the activity.
 */
package com.evnera.chinesegenderpredictor;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class QuizResult extends AppCompatActivity implements View.OnClickListener {

    ImageView img;
    TextView txt;
    boolean isGirl;
    AdView mAdView;
    Button btnFacebook, btnTwitter;
    Handler handler;
    long adDelay = 500;

    /**
     * Posted from onCreate and removed in onDestroy, so the banner load runs only while the
     * activity exists.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when the extra is absent, as with the "china" source, so result
        // only carries a value for "quiz".
        int result = extras.getInt("result");
        isGirl = extras.getBoolean("isgirl");
        String source = extras.getString("source");
        img = findViewById(R.id.imgQuiz);
        txt = findViewById(R.id.txtQuizResult);
        Button btnMainMenu = findViewById(R.id.btnMainMenu);

        if (isGirl) {
            img.setImageResource(R.drawable.girl);
        } else {
            img.setImageResource(R.drawable.boy);
        }

        // A source that no case matches, including "quiz", leaves this empty.
        String sourceStr = "";
        switch (source) {
            case "maya":
                sourceStr = getString(R.string.accmaya);
                break;
            case "china":
                sourceStr = getString(R.string.accchi);
                break;
            case "rus":
                sourceStr = getString(R.string.accrus);
                break;
            case "jap":
                sourceStr = getString(R.string.accjap);
                break;
            // For "luck", as for "quiz", the button text is switched to the main-menu string.
            case "luck":
                sourceStr = getString(R.string.accluck);
                btnMainMenu.setText(getString(R.string.main));
                break;
        }


        if (source.equals("quiz")) {
            btnMainMenu.setText(getString(R.string.main));
            txt.setText(getString(R.string.acctest) + " %" + result + " " + getString(R.string.oran) + " " + (isGirl ? getString(R.string.girl) : getString(R.string.boy)) + " " +
                    getString(R.string.olacak));

        } else {
            txt.setText(sourceStr + " " + (isGirl ? getString(R.string.girl) : getString(R.string.boy)) + " " +
                    getString(R.string.olacak));
        }
        txt.setTextSize(20);


        // Each opening adds one to the shared counter, which decides whether
        // ChineseCalendarActivity shows an interstitial before its next result and when MyApp sets
        // multiAd.
        MyApp.plusCounter();


        btnMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        handler = new Handler();
        handler.postDelayed(runnable, adDelay);
    }

    private void loadAd() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
