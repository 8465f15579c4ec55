package com.vallero.bicentenario.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Moves through the app as a user does: taps, and opens the screen that the last one started. */
public class Screens {
    /** The controller of the screen opened last, to stop and destroy it as Android would. */
    public static ActivityController<? extends Activity> last;

    public static <T extends Activity> T start(Class<T> screen) {
        // Each opened screen replaces last, so last refers to the newest one.
        return keep(Robolectric.buildActivity(screen).setup());
    }

    /** Opens the screen that {@code from} started, with the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares class names because the intent carries only the component; on a mismatch it
        // reports what was actually started.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        return keep(Robolectric.buildActivity(expected, intent).setup());
    }

    static <T extends Activity> T keep(ActivityController<T> controller) {
        last = controller;
        return controller.get();
    }

    /** Fails unless the text is drawn in the asset font, which measures unlike the default one. */
    public static void assertAssetFont(TextView text) {
        // Copies the text's paint so that size and other settings match and only the typeface
        // differs.
        Paint font = new Paint(text.getPaint());
        font.setTypeface(Typeface.createFromAsset(text.getContext().getAssets(), "fonts/Times New Roman.ttf"));
        assertEquals(font.measureText("Bicentenario"), text.getPaint().measureText("Bicentenario"), 0.01);
        font.setTypeface(Typeface.DEFAULT);
        // The default typeface must measure at least 0.5 apart, or the first check could pass on
        // the default font.
        assertNotEquals(font.measureText("Bicentenario"), text.getPaint().measureText("Bicentenario"), 0.5);
    }

    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Down and up at 1,1 inside the view, 50 ms apart, so the touch reads as a click.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The editor for a period and avatar type, reached through the period and avatar screens. */
    public static AvatarConstruction editor(int time, int avatarType) {
        TimeSelection times = start(TimeSelection.class);
        (time == 0 ? times.indButton : times.revButton).performClick();
        AvatarSelection avatars = next(times, AvatarSelection.class);
        tap(avatars.avatars[avatarType]);
        return next(avatars, AvatarConstruction.class);
    }
}
