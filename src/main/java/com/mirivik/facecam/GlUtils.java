/*
 * Static GLES 2.0 helpers. They compile shaders from raw resources, link them into a program, and
 * upload raw images as linearly filtered 2D textures. All calls need a current GL context on the
 * calling thread.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.Scanner;

/**
 * Programs from raw shader sources and textures from raw images.
 */
public class GlUtils {
    public static int loadProgram(Context context, int vertexShaderId, int fragmentShaderId) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(context, GLES20.GL_VERTEX_SHADER, vertexShaderId));
        GLES20.glAttachShader(program, loadShader(context, GLES20.GL_FRAGMENT_SHADER, fragmentShaderId));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(Context context, int type, int rawId) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(rawId), "UTF-8");
        // The \A delimiter makes the whole stream one token, so next returns the full shader
        // source.
        String source = scanner.useDelimiter("\\A").next();
        scanner.close();
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Uploads the raw image as a 2D texture and puts its width and height into size.
     */
    public static int loadTexture(Context context, int rawId, int[] size) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), rawId);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // texImage2D copies the pixels into GL, so the bitmap can be recycled right after.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // size must hold at least two ints: width goes to index 0 and height to index 1.
        size[0] = bitmap.getWidth();
        size[1] = bitmap.getHeight();
        bitmap.recycle();
        return textures[0];
    }
}
