/*
 * A Robolectric test of the launcher screen. It checks that the app's launch intent opens
 * AvatarBicentenario, that the touch text shows in the asset font and blinks about every 500 ms of
 * real time, and that a touch starts Home, finishes the screen and lets its background thread end.
 */
package com.vallero.bicentenario.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vallero.bicentenario.activities.Home;
import com.vallero.bicentenario.activities.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Waits for the touch text to change visibility and returns when it did. */
    static long nextBlink(TextView text) throws InterruptedException {
        // Polls every 5 ms for up to 3 s of real time, running the main looper each time so that
        // posted visibility changes take effect, and returns the moment the visibility differs
        // from the starting one.
        int visibility = text.getVisibility();
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            if (text.getVisibility() != visibility)
                return System.currentTimeMillis();
        }
        throw new AssertionError("the touch text did not blink");
    }

    @Test
    public void launcherShowsBlinkingTouchTextInTheAssetFontAndATouchOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AvatarBicentenario.class.getName(), launch.getComponent().getClassName());
        AvatarBicentenario splash = Robolectric.buildActivity(AvatarBicentenario.class, launch).setup().get();

        TextView text = (TextView) splash.findViewById(R.id.TouchText);
        assertEquals(app.getString(R.string.hello), text.getText().toString());
        Screens.assertAssetFont(text);

        long first = nextBlink(text);
        // Two changes in a row must come 500 ms apart, give or take 120.
        assertEquals(500, nextBlink(text) - first, 120);

        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough to leave the screen.
        splash.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 240, 0));
        assertEquals(Home.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The thread gets up to 2 s to end after the screen finishes, and must then have stopped.
        splash.theThread.join(2000);
        assertFalse(splash.theThread.isAlive());
    }
}
