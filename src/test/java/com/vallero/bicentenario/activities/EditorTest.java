/*
 * Robolectric tests of the avatar editor, which each test reaches through the period and avatar
 * screens with Screens.editor. They read the editor's own fields (mTabButtons, mShelf, mTheItems,
 * buttonHome) and the static AvatarConstruction.sAvatar directly, and tap items to move them
 * between the shelf and the avatar. The tests check which items each tab shows and how they stack,
 * how tapped items swap in and out of their slot, how a copy of the avatar is laid out, how the
 * Home button closes the editor, and which slots have items for each period and avatar type. The
 * alignment test builds its own Avatar and needs no screen.
 */
package com.vallero.bicentenario.activities;

import static com.vallero.bicentenario.activities.Screens.editor;
import static com.vallero.bicentenario.activities.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.vallero.bicentenario.avatar.R;
import com.vallero.bicentenario.misc.Avatar;
import com.vallero.bicentenario.misc.Item;
import com.vallero.bicentenario.misc.Items;
import com.vallero.bicentenario.misc.K;
import com.vallero.bicentenario.misc.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /** The item slots that each tab shows, in shelf order. */
    static final int[][] TAB_SLOTS = {{2}, {7}, {0}, {3, 4, 1, 5, 6, 8}};

    /**
     * The shelf view holds one group as its first child, and that group holds the item views, so
     * callers cast its children to Item.
     */
    static ViewGroup shelf(AvatarConstruction editor) {
        return (ViewGroup) editor.mShelf.getChildAt(0);
    }

    /**
     * Copies the shelf's children in order into a list, so a whole shelf can be compared with an
     * expected list through List.equals.
     */
    static List<Object> shelfItems(AvatarConstruction editor) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < shelf(editor).getChildCount(); i++)
            items.add(shelf(editor).getChildAt(i));
        return items;
    }

    @Test
    public void eachTabShowsTheItemsOfItsSlotsStackedAndFittedToTheShelf() {
        // The first tab starts checked when the editor opens.
        AvatarConstruction editor = editor(K.TIME_REVOLUTION, K.AVATAR_TYPE_TFEMALE);
        assertTrue(editor.mTabButtons[0].isChecked());
        // Clicking the tabs from the last down to the first leaves a different tab each time, and
        // the inner loop expects only the clicked one to be checked.
        for (int tab = 3; tab >= 0; tab--) {
            editor.mTabButtons[tab].performClick();
            for (int i = 0; i < 4; i++)
                assertEquals(i == tab, editor.mTabButtons[i].isChecked());

            List<Object> expected = new ArrayList<>();
            // The expected shelf is every item of each slot of the tab, in TAB_SLOTS order, with a
            // null slot adding nothing; tab 3 therefore lists slots 3, 4, 1, 5, 6 and 8 in that
            // order.
            int[][] ids = editor.getItemsIDs(K.TIME_REVOLUTION, K.AVATAR_TYPE_TFEMALE);
            for (int slot : TAB_SLOTS[tab])
                if (ids[slot] != null)
                    for (int i = 0; i < ids[slot].length; i++)
                        expected.add(editor.mTheItems[slot][i]);
            assertEquals(expected, shelfItems(editor));
            // Each item must start where the one above it ends, at left 0. Its width is its
            // drawable's width capped at 115, so a 140-wide drawable gives 115 and an 80-wide one
            // gives 80.
            int top = 0;
            for (Object view : expected) {
                Item item = (Item) view;
                assertEquals(0, item.getLeft());
                assertEquals(top, item.getTop());
                assertEquals(Math.min(item.getBackground().getIntrinsicWidth(), 115), item.getWidth());
                top = item.getBottom();
            }
        }
    }

    @Test
    public void aTappedShelfItemIsWornWhereTheAvatarSaysAndSwapsWithTheOneOfItsSlot() {
        AvatarConstruction editor = editor(K.TIME_INDEPENDENCE, K.AVATAR_TYPE_TMALE);
        Item first = (Item) shelf(editor).getChildAt(0);
        Item second = (Item) shelf(editor).getChildAt(1);
        // The first item's place on the shelf is recorded so the test can check that it returns to
        // the same top.
        int shelfTop = first.getTop();

        tap(first);
        Avatar avatar = AvatarConstruction.sAvatar;
        assertSame(avatar, first.getParent());
        assertFalse(shelfItems(editor).contains(first));
        // Once worn, the item takes its drawable's full width and loses the shelf's 115 cap, and
        // the avatar decides its center.
        assertEquals(first.getBackground().getIntrinsicWidth(), first.getWidth());
        Point center = avatar.getCenterFromItem(first);
        assertEquals(center.x, first.getLeft() + first.getWidth() / 2);
        assertEquals(center.y, first.getTop() + first.getHeight() / 2);

        // The second item comes from the same tab. Wearing it has to push the first one off the
        // avatar and back onto the shelf, which is the swap within a slot.
        tap(second);
        assertSame(avatar, second.getParent());
        assertFalse(first.isInAvatar());
        assertTrue(shelfItems(editor).contains(first));
        assertEquals(shelfTop, first.getTop());
    }

    @Test
    public void aTappedWornItemGoesBackToTheShelfOfItsTab() {
        AvatarConstruction editor = editor(K.TIME_INDEPENDENCE, K.AVATAR_TYPE_FMALE);
        Item hair = (Item) shelf(editor).getChildAt(0);
        // Two taps wear the item and then take it off, and it must then be back on the shelf.
        tap(hair);
        tap(hair);
        assertSame(shelf(editor), hair.getParent());

        // With the item worn, switching to tab 2 and back rebuilds tab 0's shelf, and the worn
        // item must not appear on it.
        tap(hair);
        editor.mTabButtons[2].performClick();
        editor.mTabButtons[0].performClick();
        assertFalse("a worn item stays off the shelf", shelfItems(editor).contains(hair));
        // The item is taken off while tab 2 is showing. It must not join tab 2's shelf and must
        // show up only once its own tab 0 is shown again.
        editor.mTabButtons[2].performClick();
        tap(hair);
        assertFalse(hair.isInAvatar());
        assertFalse(shelfItems(editor).contains(hair));
        editor.mTabButtons[0].performClick();
        assertTrue(shelfItems(editor).contains(hair));
    }

    @Test
    public void aCopyOfTheAvatarIsLaidOutAtItsSizeAndPlace() {
        AvatarConstruction editor = editor(K.TIME_INDEPENDENCE, K.AVATAR_TYPE_TMALE);
        Avatar avatar = AvatarConstruction.sAvatar;
        // The position is set before copying, so the copy has to carry it.
        avatar.setPosInScreen(30, 40);
        Avatar copy = avatar.copy();
        ViewGroup screen = editor.findViewById(R.id.TheLayout);
        screen.addView(copy);
        // An exact 320x480 measure and layout pass makes the copy take the size it reports through
        // getLWidth and getLHeight, at the avatar's position.
        screen.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY));
        screen.layout(0, 0, 320, 480);
        assertEquals(avatar.getLWidth(), copy.getWidth());
        assertEquals(avatar.getLHeight(), copy.getHeight());
        assertEquals(30, copy.getLeft());
        assertEquals(40, copy.getTop());
    }

    @Test
    public void homeButtonClosesTheEditor() {
        AvatarConstruction editor = editor(K.TIME_REVOLUTION, K.AVATAR_TYPE_FFEMALE);
        // An item is worn first, so the editor closes with a dressed avatar.
        tap(shelf(editor).getChildAt(0));
        editor.buttonHome.performClick();
        assertTrue(editor.isFinishing());
        // The editor is the screen opened last, so this drives it through pause, stop and destroy,
        // after which the static sGame must be cleared.
        Screens.last.pause().stop().destroy();
        assertNull(AvatarConstruction.sGame);
    }

    @Test
    public void slotsWithoutItemsDependOnAvatarTypeAndPeriod() {
        AvatarConstruction editor = editor(K.TIME_INDEPENDENCE, K.AVATAR_TYPE_TMALE);
        // The loop covers avatar types 0 to 3. Every revolution slot except 5 and 6 has items, and
        // independence and revolution use different arrays for slots 0 and 2.
        for (int type = 0; type < 4; type++) {
            int[][] independence = editor.getItemsIDs(K.TIME_INDEPENDENCE, type);
            int[][] revolution = editor.getItemsIDs(K.TIME_REVOLUTION, type);
            for (int slot : new int[] {0, 1, 2, 3, 4, 7, 8})
                assertNotNull(revolution[slot]);
            assertNotSame(independence[0], revolution[0]);
            assertNotSame(independence[2], revolution[2]);
            // Slot 5 has items in independence only for types 0 and 1, and in revolution for every
            // type but FMALE. Slot 6 is always empty in independence and has items in revolution
            // only for types 2 and 3.
            assertEquals("body, independence", type < 2, independence[5] != null);
            assertEquals("body, revolution", type != K.AVATAR_TYPE_FMALE, revolution[5] != null);
            assertNull(independence[6]);
            assertEquals("belt, revolution", type >= 2, revolution[6] != null);
        }
        assertSame(Items.TF_RevAccBody, editor.getItemsIDs(K.TIME_REVOLUTION, K.AVATAR_TYPE_TFEMALE)[5]);
        assertSame(Items.FF_RevAccBody, editor.getItemsIDs(K.TIME_REVOLUTION, K.AVATAR_TYPE_FFEMALE)[5]);
        // An unset period falls back to the revolution clothes for TMALE.
        assertSame(Items.TM_RevClothes, editor.getItemsIDs(K.TIME_NOT_SET, K.AVATAR_TYPE_TMALE)[0]);
        // Type 4 is outside the four avatar types, so every slot it gets is null.
        for (int[] ids : editor.getItemsIDs(K.TIME_INDEPENDENCE, 4))
            assertNull(ids);
    }

    @Test
    public void alignmentFlagsPlaceTheAvatarOnEachAxis() {
        Avatar avatar = new Avatar(RuntimeEnvironment.getApplication(), K.AVATAR_TYPE_TMALE);
        // Positions are checked at the avatar's original size, on which the expected numbers
        // depend.
        avatar.restoreOriginalSize();
        avatar.setAlignmentToScreen(K.ButtonHAlignmentRight | K.ButtonVAligmentBottom);
        // Right and bottom alignment give 162 and 177. Centering halves each of them with integer
        // division, so 162 / 2 = 81 and 177 / 2 = 88.
        assertEquals(162, avatar.getPosX());
        assertEquals(177, avatar.getPosY());
        avatar.setAlignmentToScreen(K.ButtonHAlignmentCenter | K.ButtonVAligmentTop);
        assertEquals(81, avatar.getPosX());
        assertEquals(0, avatar.getPosY());
        // A flag for one axis only leaves the position on the other axis as it was.
        avatar.setAlignmentToScreen(K.ButtonHAlignmentLeft);
        assertEquals(0, avatar.getPosX());
        assertEquals("no vertical flag keeps Y", 0, avatar.getPosY());
        avatar.setAlignmentToScreen(K.ButtonVAligmentCenter);
        assertEquals("no horizontal flag keeps X", 0, avatar.getPosX());
        assertEquals(88, avatar.getPosY());
    }
}
