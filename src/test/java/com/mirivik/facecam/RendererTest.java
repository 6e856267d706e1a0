/*
 * Checks that each GL renderer links a program, which it reads through the private programId
 * field, and can draw a 640 by 480 frame.
 */
package com.mirivik.facecam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RendererTest {
    @Test
    public void renderersLoadTheirShadersAndDraw() {
        Context context = RuntimeEnvironment.getApplication();
        GlRenderer[] renderers = {new OverlayRenderer(context), new TextureRenderer(context), new TriangleStripRenderer(context)};
        for (GlRenderer renderer : renderers) {
            assertTrue((Integer) ReflectionHelpers.getField(renderer, "programId") > 0);
            renderer.drawFrame(1, 640, 480);
        }
        // loadTexture writes the texture's width and height into this two-slot array. This
        // resource must come back as 32 by 32 with a positive texture name.
        int[] size = new int[2];
        assertTrue(GlUtils.loadTexture(context, R.raw.texture, size) > 0);
        assertArrayEquals(new int[]{32, 32}, size);
    }
}
