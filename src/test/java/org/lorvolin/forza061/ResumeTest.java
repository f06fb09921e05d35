/*
 * Starts three screens and checks each one's title and shown name, then counts the update-check
 * log lines. Only the two host screens should be renamed and checked.
 */
package org.lorvolin.forza061;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import studio.deimos.pinyonshift.PinyonShiftActivity;
import studio.deimos.pinyonshift.SetupActivity;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {
    /**
     * It has the setup screen's layout but is not a host screen, so its title and name should stay
     * unchanged.
     */
    public static class OtherActivity extends SetupActivity {
    }

    /**
     * setup() runs create, start and resume; the name is read from the text1 view that
     * SetupActivity adds.
     */
    private static void assertShows(String title, String name, Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(title, activity.getTitle());
        assertEquals(name, ((TextView) activity.findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void renamesAndChecksForUpdatesOnHostScreensOnly() {
        assertShows("Forza Horizon", "Forza Horizon", SetupActivity.class);
        assertShows("Forza Horizon", "Forza Horizon", PinyonShiftActivity.class);
        assertShows(OtherActivity.class.getName(), "Pinyon Shift", OtherActivity.class);
        // One log line per host screen; OtherActivity adds none.
        assertEquals(2, ShadowLog.getLogsForTag("UpdateCheck").size());
    }
}
