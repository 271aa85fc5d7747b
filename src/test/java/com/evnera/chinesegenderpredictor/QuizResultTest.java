/*
 * Starts QuizResult with "source", "isgirl" and "result" extras and checks the picture, sentence
 * and button it shows. Source "china" gives the calendar sentence, a "Geri" button and one more on
 * MyApp's counter. Source "quiz" gives a percentage sentence and an "Ana Menü" button.
 */
package com.evnera.chinesegenderpredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizResultTest {
    private static QuizResult show(String source, boolean isGirl, int result) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizResult.class)
                .putExtra("source", source).putExtra("isgirl", isGirl).putExtra("result", result);
        // setup() runs through resume, so the views are filled from the extras before the checks.
        return Robolectric.buildActivity(QuizResult.class, intent).setup().get();
    }

    private static int picture(QuizResult activity) {
        // Compares the drawable's source resource id with R.drawable values rather than comparing
        // bitmaps.
        return shadowOf(((ImageView) activity.findViewById(R.id.imgQuiz)).getDrawable()).getCreatedFromResId();
    }

    private static String text(QuizResult activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void calendarSourceShowsItsSentenceAndAddsOneToTheCounter() {
        // Starting from 5, showing the calendar result leaves the counter at 6.
        MyApp.counter = 5;
        QuizResult activity = show("china", true, 0);
        assertEquals(R.drawable.girl, picture(activity));
        assertEquals("Çin takvimine göre bebeğiniz kız olacak.", text(activity, R.id.txtQuizResult));
        assertEquals("Geri", text(activity, R.id.btnMainMenu));
        assertEquals(6, MyApp.getCounter());
    }

    @Test
    public void quizSourceShowsThePercentage() {
        QuizResult activity = show("quiz", false, 70);
        assertEquals(R.drawable.boy, picture(activity));
        // The result extra 70 appears as "%70" inside the sentence.
        assertEquals("Teste göre bebeğiniz %70 oranla erkek olacak.", text(activity, R.id.txtQuizResult));
        assertEquals("Ana Menü", text(activity, R.id.btnMainMenu));
    }

    @Test
    public void mainMenuButtonClosesTheScreen() {
        // Even with source "maya", the button closes the screen.
        QuizResult activity = show("maya", false, 0);
        ((Button) activity.findViewById(R.id.btnMainMenu)).performClick();
        assertTrue(activity.isFinishing());
    }
}
