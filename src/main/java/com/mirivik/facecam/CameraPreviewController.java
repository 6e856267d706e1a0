package com.mirivik.facecam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

/**
 * Wraps one TextureView and its CameraTextureHandler. Most calls do nothing until setupPreview has
 * run.
 */
public class CameraPreviewController {
    private Activity activity;
    public CameraTextureHandler renderer;
    private int cameraId;
    private TextureView textureView;
    private int placeholderLayoutId = 2131558587;
    
    public CameraPreviewController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call this before getCamera or getBitmap, because both use the renderer and view without a
     * null check.
     */
    public void setupPreview(int foregroundResource, int backgroundResource, int defaultCameraFacing, CameraCallback tap) {
        cameraId = defaultCameraFacing;
        textureView = (TextureView) activity.findViewById(foregroundResource);
        assert (textureView != null);
        renderer = new CameraTextureHandler(activity, textureView, backgroundResource, defaultCameraFacing, tap);
        // The handler receives the view's surface events, so it has to exist before it is set as
        // the listener.
        textureView.setSurfaceTextureListener(renderer);
        textureView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A layout change is passed on as a size change with a null SurfaceTexture, so the
                // handler has to accept null here.
                renderer.onSurfaceTextureSizeChanged(null, v.getWidth(), v.getHeight());
            }
        });
    }

    public void setCameraFacing(int facing) {
        if (null != renderer) {
            renderer.setCameraFacing(facing);
        }
    }

    public void setDisplayOrientation(int orientation) {
        if (null != renderer) {
            renderer.setDisplayOrientation(orientation);
        }
    }

    public Camera getCamera() {
       return renderer.getCamera();
    }

    public Bitmap getBitmap() {
        return textureView.getBitmap();
    }

    public void startPreview() {
        if (null != renderer) {
            renderer.startPreview();
        }
    }

    public void stopPreview() {
        if (null != renderer) {
            renderer.stopPreview();
        }
    }

    public void hidePreview() {
        if (textureView != null) {
            textureView.setVisibility(View.INVISIBLE);
        }
    }

    public void showPreview() {
        if (textureView != null) {
            textureView.setVisibility(View.VISIBLE);
        }
    }
}
