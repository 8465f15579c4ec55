package com.vallero.bicentenario;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the phone's wallpaper service: Robolectric's own WallpaperManager shadow fails
 * on SDK 35, so this one only keeps the bitmap that is set as wallpaper.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
    /**
     * Static, so a test can read the stored bitmap without reaching the shadow instance.
     */
    public static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
        wallpaper = bitmap;
        // Any positive wallpaper id will do; the tests only look at the stored bitmap.
        return 1;
    }
}
