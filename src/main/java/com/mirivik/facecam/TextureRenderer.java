/*
 * Renders each camera frame through a shader program and an extra texture that the constructor
 * loads from raw resources. drawFrame passes the frame size and both textures to
 * GlRenderer.prepareProgram, then draws the screen quad.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.opengl.GLES20;

public class TextureRenderer extends GlRenderer {
    private int programId;
    private int textureId;
    public TextureRenderer(Context context) {
        super(context);
        programId = GlUtils.loadProgram(context,
                R.raw.vertex_shader,
                R.raw.fragment_texture);
        textureId = GlUtils.loadTexture(context,
                R.raw.texture,
                new int[2]);
    }

    @Override
    public void drawFrame(int yuvTexture, int frameWidth, int frameHeight) {
        prepareProgram(programId,
                new  int[] { frameWidth, frameHeight },
                new int[] { yuvTexture, textureId },
                new int[][] { });
        // Four vertices in a triangle strip form two triangles, which together make one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
