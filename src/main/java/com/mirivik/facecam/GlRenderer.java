/*
 * Base for GLES 2.0 renderers. It keeps one vertex buffer for a full-screen quad and wires a
 * program's attribute, uniforms and texture units by naming convention. It does not draw anything
 * itself; subclasses do that in drawFrame.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a frame with one program over a full-screen quad of four strip vertices.
 */
public abstract class GlRenderer {
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    protected Context context;
    private final FloatBuffer quad;

    public GlRenderer(Context context) {
        this.context = context;
        // The buffer holds eight floats of four bytes each. It is direct and in native byte order,
        // as glVertexAttribPointer needs, and is set to position 0 so GL reads from the first
        // vertex.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    public abstract void drawFrame(int texture, int x, int y);

    /**
     * Uses the program with the quad as aPosition, each value as the float uParamN, each texture
     * bound to unit N as uTextureN and each array as the int array uArrayN.
     */
    protected void prepareProgram(int programId, int[] values, int[] textures, int[][] arrays) {
        GLES20.glUseProgram(programId);
        int position = GLES20.glGetAttribLocation(programId, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        for (int i = 0; i < values.length; i++) {
            // The values are ints but are sent as float uniforms.
            GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "uParam" + i), values[i]);
        }
        for (int i = 0; i < textures.length; i++) {
            // Texture i goes to unit i, so two textures occupy units 0 and 1.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "uTexture" + i), i);
        }
        for (int i = 0; i < arrays.length; i++) {
            // A name the program lacks has location -1, and GL ignores uniform calls there.
            GLES20.glUniform1iv(GLES20.glGetUniformLocation(programId, "uArray" + i), arrays[i].length, arrays[i], 0);
        }
    }
}
