/*
 * Ties an activity's TextureView to a CameraTextureHandler that receives the view's surface
 * callbacks and layout size changes. setupPreview must run first: facing, orientation, start and
 * stop calls do nothing until it has, and getCamera and getBitmap depend on it too. The show and
 * hide calls only toggle visibility and leave the handler's preview state alone.
 */
package com.mirivik.facecam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

public class CameraPreviewController {
    private Activity activity;
    public CameraTextureHandler textureHandler;
    private int cameraId;
    private TextureView textureView;
    private int placeholderLayoutId = 2131558587;
    
    public CameraPreviewController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call this before getCamera or getBitmap, because both use the handler and view without a
     * null check.
     */
    public void setupPreview(int foregroundResource, int backgroundResource, int defaultCameraFacing, CameraCallback callback) {
        cameraId = defaultCameraFacing;
        // assert only runs when assertions are enabled, so with them off a missing view fails with
        // a NullPointerException at setSurfaceTextureListener at the latest.
        textureView = activity.findViewById(foregroundResource);
        assert (textureView != null);
        textureHandler = new CameraTextureHandler(activity, textureView, backgroundResource, defaultCameraFacing, callback);
        textureView.setSurfaceTextureListener(textureHandler);
        // Each layout change passes the view's new width and height with a null SurfaceTexture, so
        // the handler's onSurfaceTextureSizeChanged must accept null there.
        textureView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                textureHandler.onSurfaceTextureSizeChanged(null, v.getWidth(), v.getHeight());
            }
        });
    }

    /**
     * This and the other guarded calls quietly do nothing while textureHandler is still null.
     */
    public void setCameraFacing(int facing) {
        if (null != textureHandler) {
            textureHandler.setCameraFacing(facing);
        }
    }

    public void setDisplayOrientation(int orientation) {
        if (null != textureHandler) {
            textureHandler.setDisplayOrientation(orientation);
        }
    }

    public Camera getCamera() {
       return textureHandler.getCamera();
    }

    public Bitmap getBitmap() {
        return textureView.getBitmap();
    }

    public void startPreview() {
        if (null != textureHandler) {
            textureHandler.startPreview();
        }
    }

    public void stopPreview() {
        if (null != textureHandler) {
            textureHandler.stopPreview();
        }
    }

    /**
     * INVISIBLE keeps the view's layout space, and the camera preview itself is not stopped.
     */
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
