/*
 * Draws detector graphics on top of a camera preview. Graphics can be added and removed from any
 * thread, and each change or new camera setting posts an invalidate. onDraw walks the set under
 * the same lock. Graphic subclasses convert frame coordinates with scaleX, scaleY, translateX and
 * translateY, which read the frame size and facing stored by setCameraInfo.
 */
package com.fourthechelon.gogglesapp.camera.facedetectvision.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws graphics given in camera frame coordinates over the preview, scaled to the view and
 * mirrored for the front camera.
 */
public class GraphicOverlay extends View {
    /**
     * This set is also the lock for the frame size and facing. A HashSet gives no fixed draw order
     * between graphics.
     */
    private final Set<Graphic> graphics = new HashSet<>();
    private int frameWidth;
    private int frameHeight;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public static abstract class Graphic {
        private GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            // A frame width of 0 means setCameraInfo has not run yet, so the value passes through
            // unscaled. Example: with a 640 frame and a 1080 view, 320 becomes 540.
            return overlay.frameWidth == 0 ? horizontal : horizontal * overlay.getWidth() / overlay.frameWidth;
        }

        public float scaleY(float vertical) {
            return overlay.frameHeight == 0 ? vertical : vertical * overlay.getHeight() / overlay.frameHeight;
        }

        public float translateX(float x) {
            // The front camera is mirrored. Example: with a 640 frame and a 1080 view, x 100
            // scales to 168.75 and lands at 911.25.
            return overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? overlay.getWidth() - scaleX(x) : scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraInfo(int frameWidth, int frameHeight, int facing) {
        synchronized (graphics) {
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(Graphic graphic) {
        synchronized (graphics) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (graphics) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
