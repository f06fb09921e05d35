/*
 * Drives one launcher screen through pause, focus and resume changes while moving the main looper
 * clock by hand, and checks the toast count after each step. Only focus on a resumed screen should
 * bring the APPS.EXAMPLE toast, and a later main screen must not bring a second one.
 */
package org.lorvolin.forza061;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import studio.deimos.pinyonshift.PinyonShiftActivity;
import studio.deimos.pinyonshift.SetupActivity;

// The start: a user opens the launcher screen, leaves before it has focus, comes back, then opens the main screen.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs every main-looper task due within the given time; delayed posts never run without it.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsTheToastOnceAfterFocusToAScreenNotPaused() {
        assertEquals(Entry.class, RuntimeEnvironment.getApplication().getClass());
        // setup() resumes the screen, then pause() leaves it paused when it gains focus, so no
        // toast should follow even after ten seconds.
        ActivityController<SetupActivity> launcher = Robolectric.buildActivity(SetupActivity.class).setup().pause().windowFocusChanged(true);
        idle(10_000);
        assertEquals(0, ShadowToast.shownToastCount());
        // The screen is resumed but has no focus, so there is still no toast.
        launcher.windowFocusChanged(false).resume();
        idle(2_000);
        assertEquals(0, ShadowToast.shownToastCount());
        launcher.windowFocusChanged(true);
        idle(250);
        TextView name = launcher.get().findViewById(android.R.id.text1);
        System.out.println("title: " + launcher.get().getTitle() + ", screen: " + name.getText() + ", toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals("APPS.EXAMPLE", ShadowToast.getTextOfLatestToast());
        // Focus on a second screen must not raise the count past one.
        Robolectric.buildActivity(PinyonShiftActivity.class).setup().windowFocusChanged(true);
        idle(10_000);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
