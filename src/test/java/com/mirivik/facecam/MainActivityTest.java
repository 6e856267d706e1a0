/*
 * Smoke test of MainActivity's wiring. After setup it checks the preview, overlay, three-page
 * pager and banner ad, renders the whole window to a PNG under target, and checks that the finish
 * broadcast closes a live activity but not one already destroyed.
 */
package com.mirivik.facecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Test
    public void startsItsParts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains work posted during setup before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        TextureView preview = (TextureView) activity.findViewById(R.id.preview);
        assertTrue(preview.getSurfaceTextureListener() instanceof CameraTextureHandler);
        assertNotNull(activity.findViewById(R.id.overlay));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertTrue(pager.getAdapter() instanceof MediaPagerAdapter);
        assertEquals(3, pager.getAdapter().getCount());
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner);
        // The banner container's first child must be the AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The decor view is drawn with native graphics at its laid-out size. Nothing asserts on
        // the PNG file; it is only written out.
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File out = new File("target/main-activity.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }

        // This destroyed activity checks that the finish broadcast leaves finished activities
        // alone. The broadcast is delivered only when the looper idles.
        MainActivity destroyed = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        FinishActivityReceiver.broadcastFinish(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(destroyed.isFinishing());
    }
}
