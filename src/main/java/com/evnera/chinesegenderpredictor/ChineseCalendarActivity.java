/*
 * Collects a mother's birth date and a baby's month and year through two date-picker dialogs,
 * turns them into a lookup, and opens QuizResult with the predicted sex. The result button checks
 * that both dates were picked. It computes the mother's age as her Western age plus one, with one
 * more added when the year read back from MyCalendar differs from her Gregorian birth year. It
 * maps the baby's zero-based month to a Turkish month name and reads the answer through
 * DatabaseAccess. Depending on the counter shared in MyApp, the result screen opens at once or
 * only after a full-screen ad closes or fails to load, and a banner ad is requested half a second
 * after creation.
 */
package com.evnera.chinesegenderpredictor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evnera.chinesegenderpredictor.chinesecalendar.MyCalendar;
import com.evnera.chinesegenderpredictor.dbworks.DatabaseAccess;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ChineseCalendarActivity extends AppCompatActivity implements View.OnClickListener {

    AdView mAdView;
    ProgressBar pbLoadingBar;
    DialogFragment dialogFragment;
    /**
     * Set by predictGender and read by showResult when it builds the intent, so it must be
     * assigned before either result path runs.
     */
    boolean isGirl;
    Button btnMomDatePicker, btnBabyTimePicker, btnChiResult;
    TextView txtDateMom, txtDateBaby;
    String gender;
    InterstitialAd mInterstitialAd;
    int motherBirthYear, babyBirthMonth;
    /**
     * Filled only by the mother's date-picker callback and 0 until a date is chosen, which the
     * result button guards against by checking the shown text.
     */
    private int mMomYear;
    private int mMomMonth;
    private int mMomDay;
    /**
     * Scratch copies of today's date, rewritten before each picker opens and before the age
     * calculation.
     */
    private int mYear, mMonth, mDay;
    /**
     * Filled only by the baby's picker callback; the day is still recorded even when the day
     * spinner is hidden.
     */
    private int mBabyYear;
    private int mBabyMonth;
    private int mBabyDay;
    Handler handler;
    /**
     * Milliseconds between onCreate and the banner request.
     */
    long adDelay = 500;

    /**
     * Posted once from onCreate and removed in onDestroy, so a pending banner load cannot run
     * after the activity is gone.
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
        setContentView(R.layout.activity_chinese_calendar);
        pbLoadingBar = findViewById(R.id.progressBar);
        btnMomDatePicker = findViewById(R.id.btn_ChiDateMom);
        btnBabyTimePicker = findViewById(R.id.btn_ChiDateBaby);
        btnChiResult = findViewById(R.id.btnChiResult);
        txtDateMom = findViewById(R.id.txtChiDateMom);
        txtDateBaby = findViewById(R.id.txtChiDateBaby);
        btnMomDatePicker.setOnClickListener(this);
        btnBabyTimePicker.setOnClickListener(this);
        btnChiResult.setOnClickListener(this);
        handler = new Handler();
        handler.postDelayed(runnable, adDelay);
    }

    /**
     * mAdView stays null until this runs, which is why the lifecycle methods check it before
     * forwarding calls.
     */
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

    /**
     * Any table answer other than "Erkek" counts as a girl. MyApp's counter starts at 1 and
     * QuizResult adds one each time it opens, so the first prediction (counter 1) shows the result
     * at once, the second (counter 2) goes through an interstitial, the third does not, and so on.
     */
    private void predictGender(int motherAge, String babyBirthMonth) {
        isGirl = false;
        if (!doDbWork(motherAge, babyBirthMonth).equals("Erkek")) {
            isGirl = true;
        }
         if (MyApp.getCounter() % 2 == 0 && MyApp.getCounter() > 0) {


            showInterstitialAd();
             // The bar stays visible until the ad listener hides it when the ad closes or fails to
             // load.
             pbLoadingBar.setVisibility(View.VISIBLE);
        } else {
            showResult();
        }

    }

    /**
     * finish removes this screen, so leaving the result screen does not come back here.
     */
    private void showResult() {
        Intent intent = new Intent(this, QuizResult.class);
        intent.putExtra("source", "china");
        intent.putExtra("isgirl", isGirl);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the shared DatabaseAccess, reads one value for the age and month pair, and closes it
     * again before returning.
     */
    private static String doDbWork(int age, String babyBirthMonth) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(MyApp.getContext());
        databaseAccess.open();
        String soru = databaseAccess.getSoru(age, babyBirthMonth);
        databaseAccess.close();
        return soru;
    }

    /**
     * Date's deprecated constructor stores the year as an offset from 1900 and getYear gives that
     * offset back, so the caller reads the lunarYear value unchanged while month and day stay in
     * range.
     */
    private Date chineseWork(int mYear, int mMonth, int mDay) {
        MyCalendar chi = new MyCalendar(mYear, mMonth, mDay);

        return new Date(chi.lunarYear, chi.lunarMonth, chi.lunarDay);

    }

    /**
     * Subtracts the birth year from this year and takes one off when this year's birthday has not
     * come yet; months are zero-based as in Calendar. Example: born 30 years ago on month 5 day
     * 20, today month 2 day 10, so a starts at 30 and drops to 29. A future date gives a negative
     * age and throws IllegalArgumentException.
     */
    public int getAge(int year, int month, int day) {

        GregorianCalendar cal = new GregorianCalendar();

        int y, d, a;

        y = cal.get(Calendar.YEAR);

        int m = cal.get(Calendar.MONTH);

        d = cal.get(Calendar.DAY_OF_MONTH);

        // Reuses the same calendar for the birth date, after today's fields have already been read
        // out.
        cal.set(year, month, day);

        a = y - cal.get(Calendar.YEAR);

        if ((m < cal.get(Calendar.MONTH))
                || ((m == cal.get(Calendar.MONTH)) && (d < cal
                .get(Calendar.DAY_OF_MONTH)))) {

            --a;

        }

        if (a < 0)
            throw new IllegalArgumentException("Age < 0");

        return a;

    }

    @Override
    public void onClick(View v) {
        if (v == btnChiResult) {
            String babyDate = txtDateBaby.getText().toString();
            String momDate = txtDateMom.getText().toString();

            // Both texts stay empty until their pickers set them, so this is the check that both
            // dates were chosen.
            if (!babyDate.equals("") && !momDate.equals("")) {
                // Only the years are compared; a mother born later in the same year as the baby
                // still passes.
                if (mMomYear > mBabyYear) {
                    Toast.makeText(getApplicationContext(), getString(R.string.babymomage), Toast.LENGTH_SHORT)
                            .show();

                } else {
                    Date mom = chineseWork(mMomYear, mMomMonth, mMomDay);
                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                    chineseWork(mYear, mMonth, mDay);
                    // Example: a mother whose Western age is 29 gets 30 here, and 31 if the year
                    // returned in mom differs from her Gregorian birth year.
                    int momAge = getAge(mMomYear, mMomMonth, mMomDay) + 1;

                    if (mom.getYear() != mMomYear) {
                        momAge += 1;

                    }
                    predictGender(momAge, monthToString(mBabyMonth));
                    // Returning here keeps this click from being tested against the picker
                    // buttons.
                    return;
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.choosetwodates), Toast.LENGTH_SHORT).show();
            }
        }
        if (v == btnMomDatePicker) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    AlertDialog.THEME_HOLO_LIGHT,
                    new DatePickerDialog.OnDateSetListener() {


                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Shown month is 1-based; mMomMonth keeps the zero-based value that
                            // Calendar expects.
                            txtDateMom.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            motherBirthYear = year;
                            mMomYear = year;
                            mMomMonth = monthOfYear;
                            mMomDay = dayOfMonth;
                        }

                    }, mYear, mMonth, mDay);
            // Caps the picker at today so no future birth date can be chosen.
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
            datePickerDialog.show();
        }
        if (v == btnBabyTimePicker) {

            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    AlertDialog.THEME_HOLO_LIGHT,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Only month and year are shown; babyBirthMonth and mBabyMonth keep
                            // the zero-based month that monthToString expects.
                            txtDateBaby.setText((monthOfYear + 1) + "-" + year);
                            babyBirthMonth = monthOfYear;
                            mBabyYear = year;
                            mBabyMonth = monthOfYear;
                            mBabyDay = dayOfMonth;
                        }

                    }, mYear, mMonth, mDay);
            // On versions after M the day spinner is left in place and a toast is shown instead;
            // the dialog still opens.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Toast.makeText(MyApp.getContext(),
                        getString(R.string.nougaterr),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Hide the day spinner so only month and year can be picked
                datePickerDialog.getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
            }
            // Shows the spinners and hides the calendar view, so the date is picked from spinners.
            datePickerDialog.getDatePicker().setSpinnersShown(true);
            datePickerDialog.getDatePicker().setCalendarViewShown(false);
            datePickerDialog.show();
        }
    }

    /**
     * Turns a zero-based month into the upper-case Turkish month name passed to getSoru; for
     * example 3 gives "NİSAN". Any value outside 0 to 11 returns an empty string.
     */
    private String monthToString(int month) {
        String tableMonth = "";
        if (month == 0) {
            tableMonth = "OCAK";
        } else if (month == 1) {
            tableMonth = "ŞUBAT";
        } else if (month == 2) {
            tableMonth = "MART";
        } else if (month == 3) {
            tableMonth = "NİSAN";
        } else if (month == 4) {
            tableMonth = "MAYIS";
        } else if (month == 5) {
            tableMonth = "HAZİRAN";
        } else if (month == 6) {
            tableMonth = "TEMMUZ";
        } else if (month == 7) {
            tableMonth = "AĞUSTOS";
        } else if (month == 8) {
            tableMonth = "EYLÜL";
        } else if (month == 9) {
            tableMonth = "EKİM";
        } else if (month == 10) {
            tableMonth = "KASIM";
        } else if (month == 11) {
            tableMonth = "ARALIK";
        }

        return tableMonth;
    }

    /**
     * Builds and requests a new interstitial on each call; in this path the result screen opens
     * only from the listener below, once the ad is closed or has failed to load.
     */
    private void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(MyApp.getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it has loaded.
                showInterstitial();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                pbLoadingBar.setVisibility(View.INVISIBLE);
                showResult();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                pbLoadingBar.setVisibility(View.INVISIBLE);
                showResult();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    /**
     * isLoaded is checked so that show is called only for a loaded ad.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


}
