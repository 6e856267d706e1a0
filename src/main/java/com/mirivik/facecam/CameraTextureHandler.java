/*
 * Drives an android.hardware.Camera preview onto a TextureView surface. The TextureView callbacks
 * record the surface and start or stop the preview. startPreview opens the first camera whose
 * facing matches, applies the stored display orientation, attaches the surface and reports the
 * preview size to the CameraCallback. Facing and orientation can change at any time: the new
 * values are kept and applied to an open camera, or used at the next open.
 */
package com.mirivik.facecam;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.TextureView;

import java.io.IOException;

/**
 * Runs the preview of the camera of one facing on a TextureView's surface.
 */
public class CameraTextureHandler implements TextureView.SurfaceTextureListener {
    private CameraCallback callback;
    private int facing;
    private int orientation;
    private SurfaceTexture surface;
    private Camera camera;

    public CameraTextureHandler(Activity activity, TextureView view, int backgroundResource, int facing, CameraCallback callback) {
        this.facing = facing;
        this.callback = callback;
        // Shown where the preview does not cover the window.
        activity.getWindow().setBackgroundDrawableResource(backgroundResource);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = surface;
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The preview keeps its camera and surface; surface may be null here.
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopPreview();
        this.surface = null;
        // Returning true lets the TextureView release the surface texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Opens the camera of the facing once the surface is there; does nothing when no camera has it.
     */
    public void startPreview() {
        // Returns early in two cases. If a camera is already open, repeated calls do not reopen
        // it. If there is no surface yet, onSurfaceTextureAvailable calls again later.
        if (camera != null || surface == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            // Example: with a back camera at id 0 and a front one at id 1, facing FRONT opens id
            // 1.
            if (info.facing == facing) {
                camera = Camera.open(id);
                break;
            }
        }
        if (camera == null) {
            return;
        }
        camera.setErrorCallback(new CameraErrorLogger());
        camera.setDisplayOrientation(orientation);
        try {
            camera.setPreviewTexture(surface);
        } catch (IOException e) {
            Log.e("CameraTextureHandler", "Could not set the preview surface", e);
        }
        camera.startPreview();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The size is the one the camera reports after starting, so the receiver maps coordinates
        // using the real preview dimensions.
        callback.onPreviewStarted(size.width, size.height, facing);
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            // release frees the device, and camera is cleared so the next startPreview opens it
            // again.
            camera.release();
            camera = null;
        }
    }

    public void setCameraFacing(int facing) {
        this.facing = facing;
        if (camera != null) {
            stopPreview();
            startPreview();
        }
    }

    public void setDisplayOrientation(int orientation) {
        this.orientation = orientation;
        if (camera != null) {
            camera.setDisplayOrientation(orientation);
        }
    }

    public Camera getCamera() {
        return camera;
    }
}
