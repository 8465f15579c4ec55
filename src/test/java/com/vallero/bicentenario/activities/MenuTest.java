/*
 * Robolectric tests of the screens that come before the editor: Home, Instructions, TimeSelection
 * and AvatarSelection. Each test starts a screen with Screens.start, clicks a button on it, and
 * then uses Screens.next to open the screen that the click started, which fails if a different
 * screen was started. The tests also check the instructions text, the chosen period and the layout
 * of the four avatars.
 */
package com.vallero.bicentenario.activities;

import static com.vallero.bicentenario.activities.Screens.next;
import static com.vallero.bicentenario.activities.Screens.start;
import static com.vallero.bicentenario.activities.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.vallero.bicentenario.avatar.R;
import com.vallero.bicentenario.misc.Avatar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void homeOpensInstructionsAndPeriodChoice() {
        // Home's two buttons are tried one after the other on the same screen, and each must start
        // its own next screen.
        Home home = start(Home.class);
        home.findViewById(R.id.Instructions).performClick();
        next(home, Instructions.class);
        home.findViewById(R.id.Play).performClick();
        next(home, TimeSelection.class);
    }

    @Test
    public void instructionsScrollInTheAssetFontAndHomeButtonGoesBack() {
        Home home = start(Home.class);
        home.findViewById(R.id.Instructions).performClick();
        Instructions screen = next(home, Instructions.class);

        TextView text = (TextView) screen.findViewById(R.id.TextView01);
        assertEquals(screen.getString(R.string.instructions), text.getText().toString());
        Screens.assertAssetFont(text);
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
        // The laid-out text has to be taller than its view, so that a 100-pixel scroll is kept in
        // full and not clamped.
        assertTrue("the text is longer than its view", text.getLayout().getHeight() > text.getHeight());
        text.scrollBy(0, 100);
        assertEquals(100, text.getScrollY());

        screen.findViewById(R.id.IHomeButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachPeriodIsSetBeforeTheAvatarChoiceAndHomeGoesBack() {
        int[] buttons = {R.id.button_independence, R.id.button_revolution};
        // Index 0 is the independence button and index 1 the revolution button, and the static
        // period must equal that index before the avatar screen opens. A fresh period screen is
        // started on each pass.
        for (int time = 0; time < 2; time++) {
            TimeSelection screen = start(TimeSelection.class);
            screen.findViewById(buttons[time]).performClick();
            assertEquals(time, AvatarConstruction.getTime());
            next(screen, AvatarSelection.class);
            assertTrue(screen.isFinishing());
        }
        TimeSelection screen = start(TimeSelection.class);
        screen.findViewById(R.id.THomeButton).performClick();
        assertTrue(screen.isFinishing());
        // Home only finishes the period screen and starts no other screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void fourAvatarsInAGridAndATapOpensTheEditorForThatType() {
        AvatarSelection screen = start(AvatarSelection.class);
        Avatar[] avatars = screen.avatars;
        for (int i = 0; i < 4; i++) {
            assertEquals(screen.theLayout, avatars[i].getParent());
            assertEquals(i, avatars[i].getType());
            // The avatars form a 2x2 grid: even indices sit at left 50 and odd ones at 165, the
            // first two at top 33 and the rest at 245, and each is 105x202.
            assertEquals(i % 2 == 0 ? 50 : 165, avatars[i].getLeft());
            assertEquals(i < 2 ? 33 : 245, avatars[i].getTop());
            assertEquals(105, avatars[i].getWidth());
            assertEquals(202, avatars[i].getHeight());
        }
        tap(avatars[2]);
        assertTrue(screen.isFinishing());
        // The editor that the tap opens must hold, in its static avatar, the type that was tapped,
        // here 2.
        assertEquals(2, next(screen, AvatarConstruction.class).sAvatar.getType());

        screen = start(AvatarSelection.class);
        screen.findViewById(R.id.SHomeButton).performClick();
        assertTrue(screen.isFinishing());
    }
}
