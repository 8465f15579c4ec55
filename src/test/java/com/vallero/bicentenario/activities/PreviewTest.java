/*
 * Robolectric tests of the preview screen that the editor's preview and save buttons open. open()
 * dresses an avatar, stores the editor and the worn item in fields for the assertions, and opens
 * the preview. The tests then check the 320x480 snapshot pixel by pixel, the save menu with its
 * four choices, the wallpaper choice through ShadowWallpaperManager, saving a named PNG and
 * mailing a PNG under DCIM in external storage, and returning from the mail app. Dialogs are found
 * through Robolectric's record of the latest dialog.
 */
package com.vallero.bicentenario.activities;

import static com.vallero.bicentenario.activities.Screens.editor;
import static com.vallero.bicentenario.activities.Screens.next;
import static com.vallero.bicentenario.activities.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import com.vallero.bicentenario.ShadowWallpaperManager;
import com.vallero.bicentenario.avatar.R;
import com.vallero.bicentenario.misc.Item;
import com.vallero.bicentenario.misc.K;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * Set by open and read by the assertions afterwards.
     */
    AvatarConstruction editor;
    Item worn;

    /** The editor with a dressed avatar, and the preview that one of its buttons opens. */
    AvatarPreview open(boolean previewOnly) {
        // The first item of tab 2 is worn, so the snapshot shows clothing at a known place.
        editor = editor(K.TIME_INDEPENDENCE, K.AVATAR_TYPE_TMALE);
        editor.mTabButtons[2].performClick();
        worn = (Item) EditorTest.shelf(editor).getChildAt(0);
        tap(worn);
        (previewOnly ? editor.buttonPreview : editor.buttonSave).performClick();
        // The preview button opens the preview with no menu, while the save button opens the same
        // screen with the save menu showing.
        return next(editor, AvatarPreview.class);
    }

    /**
     * Compares the blue, green and red bytes (shifts 0, 8 and 16) within 8 each and ignores alpha.
     * A failure reports the actual color in hex.
     */
    static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8)
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xff, (actual >> shift) & 0xff, 8);
    }

    /**
     * Decodes the whole file into a bitmap, which lets the saved size and pixels be checked.
     */
    static Bitmap read(File png) throws IOException {
        byte[] bytes = Files.readAllBytes(png.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static File dcim() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM");
    }

    /**
     * The dialog shown most recently, or null when none has been shown.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void previewShowsASnapshotOfTheDressedAvatarAndBackReturnsItToTheEditor() {
        AvatarPreview preview = open(true);
        Bitmap snapshot = preview.mBitmap;
        assertEquals(320, snapshot.getWidth());
        assertEquals(480, snapshot.getHeight());
        // The top-left pixel of the background drawable is the reference for the areas that no
        // item covers.
        int background = ((BitmapDrawable) preview.getResources().getDrawable(R.drawable.fondo)).getBitmap().getPixel(0, 0);
        assertColor(background, snapshot.getPixel(5, 5));
        assertColor(background, snapshot.getPixel(75, 240));
        // A fixed brown is expected at the middle of the snapshot.
        assertColor(Color.rgb(0x9c, 0x66, 0x44), snapshot.getPixel(160, 150));
        int clothes = ((BitmapDrawable) worn.getBackground()).getBitmap().getPixel(worn.getWidth() / 2, worn.getHeight() / 2);
        // The avatar sits at 81,88 in the snapshot, the centered position from the alignment test,
        // so the worn item's center lands at 81 plus its left plus half its width, and likewise
        // for the vertical.
        assertColor(clothes, snapshot.getPixel(81 + worn.getLeft() + worn.getWidth() / 2, 88 + worn.getTop() + worn.getHeight() / 2));
        ImageView shown = (ImageView) preview.mLayout.getChildAt(0);
        assertSame(snapshot, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        assertNull("no save menu", dialog());

        preview.mBackButton.performClick();
        assertTrue(preview.isFinishing());
        // Back must return the avatar, still wearing the item, to the editor's layout at X 0.
        assertSame(editor.findViewById(R.id.TheLayout), AvatarConstruction.sAvatar.getParent());
        assertSame(AvatarConstruction.sAvatar, worn.getParent());
        assertEquals(0, AvatarConstruction.sAvatar.getPosX());
    }

    @Test
    public void saveMenuOffersFourChoicesOverTheSnapshotAndCancelClosesIt() {
        AvatarPreview preview = open(false);
        assertEquals(320, preview.mBitmap.getWidth());
        Dialog menu = dialog();
        assertTrue(menu.isShowing());
        int[] texts = {R.string.DialogButton1, R.string.DialogButton2, R.string.DialogButton3, R.string.DialogButton4};
        // Each button is reached by adding i to Button01's id, which relies on the four ids being
        // consecutive.
        for (int i = 0; i < 4; i++)
            assertEquals(preview.getString(texts[i]),
                    ((android.widget.Button) menu.findViewById(R.id.Button01 + i)).getText().toString());
        // The fourth choice only closes the menu.
        menu.findViewById(R.id.Button04).performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void firstChoiceSetsTheSnapshotAsWallpaper() {
        AvatarPreview preview = open(false);
        dialog().findViewById(R.id.Button01).performClick();
        // The shadow keeps the bitmap it was given, so the snapshot itself must become the
        // wallpaper, and the menu must close.
        assertSame(preview.mBitmap, ShadowWallpaperManager.wallpaper);
        assertFalse(preview.mDialog.isShowing());
    }

    @Test
    public void secondChoiceSavesTheSnapshotAsANamedPng() throws IOException {
        // mkdirs returns true only if it creates DCIM, so DCIM must not exist beforehand and
        // exists from here on.
        assertTrue("a phone has DCIM", dcim().mkdirs());
        AvatarPreview preview = open(false);
        dialog().findViewById(R.id.Button02).performClick();
        Dialog name = dialog();
        ((EditText) name.findViewById(R.id.EditText01)).setText("mi_avatar");
        // Button05 confirms the name, which must be saved as mi_avatar.png under DCIM.
        name.findViewById(R.id.Button05).performClick();

        assertFalse(name.isShowing());
        Bitmap saved = read(new File(dcim(), "mi_avatar.png"));
        assertEquals(320, saved.getWidth());
        assertEquals(480, saved.getHeight());
        // One pixel is checked to show that the file holds the snapshot.
        assertColor(preview.mBitmap.getPixel(160, 300), saved.getPixel(160, 300));
        assertEquals("El archivo mi_avatar.png ha sido guardado con éxito.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void fileNameDialogKeepsAnEmptyNameReportsAMissingCardAndCancels() {
        AvatarPreview preview = open(false);
        dialog().findViewById(R.id.Button02).performClick();
        Dialog name = dialog();
        // Confirming with no name keeps the dialog open and shows no message.
        name.findViewById(R.id.Button05).performClick();
        assertTrue("an empty name keeps the dialog", name.isShowing());
        assertNull("nothing was saved", ShadowAlertDialog.getLatestAlertDialog());

        ((EditText) name.findViewById(R.id.EditText01)).setText("sin_tarjeta");
        // This test never creates DCIM, and with a name given it expects the missing-card message.
        name.findViewById(R.id.Button05).performClick();
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("La tarjeta SD no fue encontrada. Favor de insertarla.", shadowOf(message).getMessage().toString());

        // The menu is shown again so that Button06 can be checked as the cancel button of the name
        // dialog.
        preview.showPreviewDialog();
        dialog().findViewById(R.id.Button02).performClick();
        name = dialog();
        assertTrue(name.isShowing());
        name.findViewById(R.id.Button06).performClick();
        assertFalse(name.isShowing());
    }

    @Test
    public void thirdChoiceMailsTheSnapshotAsAnAttachment() throws IOException {
        // DCIM has to exist for the attachment to be written, and the test ignores whether mkdirs
        // created it now.
        dcim().mkdirs();
        AvatarPreview preview = open(false);
        Bitmap snapshot = preview.mBitmap;
        Dialog menu = dialog();
        menu.findViewById(R.id.Button03).performClick();

        File attachment = new File(dcim(), "attachment.png");
        assertEquals(320, read(attachment).getWidth());
        // The mail is sent as a send intent for a PNG, with the app's subject and text and the
        // attachment file as its stream.
        Intent mail = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("image/png", mail.getType());
        assertEquals(preview.getString(R.string.Email_Subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(preview.getString(R.string.Email_Text), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(attachment), mail.getParcelableExtra(Intent.EXTRA_STREAM));

        // Leaving for the mail app and coming back restarts the screen, which must keep the same
        // unrecycled snapshot and show no new menu.
        Screens.last.pause().stop().restart().start().resume();
        assertSame("back from the mail app", snapshot, preview.mBitmap);
        assertFalse(snapshot.isRecycled());
        assertSame("no menu again", menu, dialog());
    }
}
