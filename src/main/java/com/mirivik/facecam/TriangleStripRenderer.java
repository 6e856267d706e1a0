/*
 * Draws each camera frame as one quad using a shader program linked once in the constructor.
 * drawFrame passes the frame size and the single camera texture to GlRenderer's shared setup, then
 * draws a four-vertex triangle strip.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.opengl.GLES20;

public class TriangleStripRenderer extends GlRenderer {
    private int programId;
    public TriangleStripRenderer(Context context) {
        super(context);
        programId = GlUtils.loadProgram(context,
                R.raw.vertex_shader,
                R.raw.fragment_camera);
    }

    /**
     * Binds only the camera texture and no extra arrays. Four vertices in a strip draw one quad.
     */
    @Override
    public void drawFrame(int yuvTexture, int frameWidth, int frameHeight) {
        prepareProgram(programId,
                new int[] { frameWidth, frameHeight },
                new int[] { yuvTexture },
                new int[][] { });
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
