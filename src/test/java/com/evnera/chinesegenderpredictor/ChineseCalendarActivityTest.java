/*
 * Drives ChineseCalendarActivity as a user would: each date button opens a DatePickerDialog, the
 * test sets it and presses OK, then checks labels, toasts and the intent that is started.
 * MyApp.counter is set first where the path matters. With 1 the result screen starts at once and
 * the activity finishes. With 2 the progress bar shows, and QuizResult starts only after the main
 * looper runs. Dates are taken relative to the current year so the mother's age stays fixed.
 */
package com.evnera.chinesegenderpredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ChineseCalendarActivityTest {
    /**
     * Read once from the clock, so "today" and the computed ages move with the year the tests run
     * in.
     */
    private static final int THIS_YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Month is zero-based, as in DatePickerDialog.updateDate.
     */
    private static void pick(ChineseCalendarActivity activity, int buttonId, int year, int month, int day) {
        activity.findViewById(buttonId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so text views and toasts are current
        // before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    private static String text(ChineseCalendarActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A mother born on 1 January of THIS_YEAR - 28 is 30: 28 completed years, plus one, plus one
     * for a birth in lunar year THIS_YEAR - 29. At 30 the chart says girl for January and boy for
     * April; at 29 and 31 it does not.
     */
    private static Intent resultFor(int babyMonth) {
        ChineseCalendarActivity activity = Robolectric.setupActivity(ChineseCalendarActivity.class);
        // Mother born 1 January, 28 years before this year, which the comment above works out to
        // age 30; babyMonth is zero-based.
        pick(activity, R.id.btn_ChiDateMom, THIS_YEAR - 28, 0, 1);
        pick(activity, R.id.btn_ChiDateBaby, THIS_YEAR, babyMonth, 1);
        activity.findViewById(R.id.btnChiResult).performClick();
        // Finishing shows the result path was taken; getNextStartedActivity then returns the
        // intent, or null if nothing started.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pickersFillTheDates() {
        ChineseCalendarActivity activity = Robolectric.setupActivity(ChineseCalendarActivity.class);
        pick(activity, R.id.btn_ChiDateMom, 1990, 0, 10);
        // Day, month and year are joined with dashes and the month is shown one-based: picked
        // month 0 appears as 1.
        assertEquals("10-1-1990", text(activity, R.id.txtChiDateMom));
        pick(activity, R.id.btn_ChiDateBaby, 2025, 2, 1);
        // Picking the baby date shows this toast, and the field keeps only month and year: month
        // index 2 becomes "3-2025".
        assertEquals("Bu Android sürümünde yalnızca ay ve yıl dikkate alınır.", ShadowToast.getTextOfLatestToast());
        assertEquals("3-2025", text(activity, R.id.txtChiDateBaby));
    }

    @Test
    public void resultRefusesMissingOrInvertedDates() {
        ChineseCalendarActivity activity = Robolectric.setupActivity(ChineseCalendarActivity.class);
        pick(activity, R.id.btn_ChiDateMom, 2000, 5, 1);
        activity.findViewById(R.id.btnChiResult).performClick();
        // With only the mother's date set, the result button is refused.
        assertEquals("Lütfen iki tarihi de seçin.", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.btn_ChiDateBaby, 1999, 5, 1);
        activity.findViewById(R.id.btnChiResult).performClick();
        // A baby year of 1999, earlier than the mother's 2000, is refused as well.
        assertEquals("Annenin doğum yılı bebeğin doğum yılından sonra olamaz.", ShadowToast.getTextOfLatestToast());
        // Neither refused click started another activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void motherDateStopsAtToday() {
        // An odd counter so the result opens without waiting for an ad.
        MyApp.counter = 1;
        ChineseCalendarActivity activity = Robolectric.setupActivity(ChineseCalendarActivity.class);
        // Asking for next year still leaves this year in the field, because the mother's picker
        // stops at today.
        pick(activity, R.id.btn_ChiDateMom, THIS_YEAR + 1, 0, 1);
        assertTrue(text(activity, R.id.txtChiDateMom).endsWith("-" + THIS_YEAR));
        // The baby picker has no such cap: next year is accepted and the result opens.
        pick(activity, R.id.btn_ChiDateBaby, THIS_YEAR + 1, 0, 1);
        activity.findViewById(R.id.btnChiResult).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultOpensTheChartAnswer() {
        MyApp.counter = 1;
        // January gives a girl and April a boy, per resultFor's comment.
        Intent girl = resultFor(0);
        assertEquals(QuizResult.class.getName(), girl.getComponent().getClassName());
        assertEquals("china", girl.getStringExtra("source"));
        assertTrue(girl.getBooleanExtra("isgirl", false));
        // The default is true, so false can only come from the extra.
        assertEquals(false, resultFor(3).getBooleanExtra("isgirl", true));
    }

    @Test
    public void evenCounterWaitsForTheInterstitial() {
        // An even counter takes the path that waits for an interstitial.
        MyApp.counter = 2;
        ChineseCalendarActivity activity = Robolectric.setupActivity(ChineseCalendarActivity.class);
        pick(activity, R.id.btn_ChiDateMom, 1990, 0, 10);
        pick(activity, R.id.btn_ChiDateBaby, 2025, 2, 1);
        activity.findViewById(R.id.btnChiResult).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Runs the posted interstitial load failure; after it the bar is hidden and QuizResult has
        // been started.
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(QuizResult.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
