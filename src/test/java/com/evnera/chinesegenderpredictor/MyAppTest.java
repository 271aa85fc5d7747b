/*
 * Exercises MyApp's static ad timing on Robolectric's paused main looper, advancing its clock by
 * whole seconds. The tests expect that after doAdWorksOnResume a new interstitial appears at 90
 * seconds and again every 90 seconds while multiAd is false. A pause cancels what is pending, and
 * a repeated resume restarts the wait instead of adding to it. A counter that reaches a multiple
 * of three sets multiAd, and the repeats stop.
 */
package com.evnera.chinesegenderpredictor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    @Before
    public void resetStatics() {
        // Static fields outlive each test in the same JVM, so every test starts from counter 1,
        // repeats on and no ad.
        MyApp.counter = 1;
        MyApp.multiAd = false;
        MyApp.mInterstitialAd = null;
    }

    private static void idleSeconds(int seconds) {
        // Moving the looper clock runs every delayed post that falls due within the span.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void resumeAsksForAnInterstitialEvery90Seconds() {
        MyApp.doAdWorksOnResume();
        idleSeconds(89);
        assertNull(MyApp.mInterstitialAd);
        // 89 seconds is not enough; the 90th creates the first ad.
        idleSeconds(1);
        InterstitialAd first = MyApp.mInterstitialAd;
        assertNotNull(first);
        idleSeconds(90);
        assertNotSame(first, MyApp.mInterstitialAd);
    }

    @Test
    public void pauseAndResumeCancelWhatIsPending() {
        MyApp.doAdWorksOnResume();
        MyApp.doAdWorksOnPause();
        idleSeconds(180);
        assertNull(MyApp.mInterstitialAd);
        MyApp.doAdWorksOnResume();
        idleSeconds(90);
        InterstitialAd first = MyApp.mInterstitialAd;
        // Pausing keeps the ad already made but schedules no new one for 180 seconds.
        MyApp.doAdWorksOnPause();
        idleSeconds(180);
        assertSame(first, MyApp.mInterstitialAd);
        MyApp.doAdWorksOnResume();
        idleSeconds(90);
        InterstitialAd second = MyApp.mInterstitialAd;
        assertNotSame(first, second);
        idleSeconds(45);
        // Resuming again 45 seconds into the wait restarts the count: 45 seconds later, 90 after
        // the earlier resume, no new ad has appeared.
        MyApp.doAdWorksOnResume();
        idleSeconds(45);
        assertSame(second, MyApp.mInterstitialAd);
    }

    @Test
    public void counterAtAMultipleOfThreeStopsTheRepeats() {
        MyApp.plusCounter();
        assertFalse(MyApp.multiAd);
        // Counter 1→2 leaves multiAd false; 2→3 reaches a multiple of three and sets it.
        MyApp.plusCounter();
        assertTrue(MyApp.multiAd);
        MyApp.doAdWorksOnResume();
        idleSeconds(90);
        InterstitialAd first = MyApp.mInterstitialAd;
        assertNotNull(first);
        // 180 more seconds bring no second ad.
        idleSeconds(180);
        assertSame(first, MyApp.mInterstitialAd);
    }
}
