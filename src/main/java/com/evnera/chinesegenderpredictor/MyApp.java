/*
 * Keeps the application object as a static context, a prediction counter shared with the
 * activities, and a Handler that drives timed full-screen ads. doAdWorksOnResume cancels pending
 * tasks and posts runnable after adDelay2; runnable shows an ad and starts runnable2, which
 * repeats every adDelay2 and stops showing ads once multiAd is set. doAdWorksOnPause cancels both
 * tasks. The handler is created in onCreate, so these static methods rely on it having run.
 */
package com.evnera.chinesegenderpredictor;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApp extends Application {
    private static MyApp instance;
    private static Handler handler;
    static InterstitialAd mInterstitialAd;
    static boolean multiAd = false;
    static long adDelay = 9000;
    /**
     * 90000 ms, the 90 seconds between timed ads.
     */
    static long adDelay2 = 90000;
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {

            showInterstitialAd();
            System.out.println("ilk geldi");
            handler.postDelayed(runnable2, adDelay2);
            System.out.println("kısa uzatıldı");

        }
    };

    private static Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            // After multiAd turns true the task keeps rescheduling itself but no longer shows ads.
            if (!multiAd) {
                showInterstitialAd();
            }
            System.out.println("ilk geldi");
            handler.postDelayed(runnable2, adDelay2);
            System.out.println("kısa uzatıldı");

        }
    };


    public static int getCounter() {
        return counter;
    }

    /**
     * multiAd is set when the count reaches a multiple of 3, for example on the step from 2 to 3,
     * and no shown code sets it back to false.
     */
    public static void plusCounter() {
        counter++;
        if (counter % 3 == 0) {
            multiAd = true;
        }

    }

    /**
     * Starts at 1, so the first prediction in ChineseCalendarActivity sees an odd count and skips
     * the interstitial.
     */
    static int counter = 1;

    public MyApp() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    boolean isRunnable = true;

    public static void doAdWorksOnPause() {

        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable2);
        System.out.println("sıfırlandı");
    }

    public static void doAdWorksOnResume() {
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable2);
        handler.postDelayed(runnable, adDelay2);
        System.out.println("kısa uzatıldı");
    }

    /**
     * Of the two setAdListener calls, the later one is the listener left in place; it shows the ad
     * as soon as it loads.
     */
    private static void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getContext().getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

    }

    private static void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Returns the instance saved by the constructor, which is null before the application object
     * exists.
     */
    public static Context getContext() {
        return instance;
    }


}
