/*
 * Draws a texture with the overlay fragment shader. The program is built once in the constructor,
 * and each frame passes two packed values and one texture before drawing a four-vertex triangle
 * strip.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.opengl.GLES20;

public class OverlayRenderer extends GlRenderer {
    private int programId;

    public OverlayRenderer(Context context) {
        super(context);
        programId = GlUtils.loadProgram(context, R.raw.vertex_shader, R.raw.fragment_overlay);
    }

    @Override
    public void drawFrame(int texId, int packedX, int packedY) {
        prepareProgram(programId,
                new int[]{ packedX, packedY },
                new int[]{ texId },
                new int[][]{});

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
