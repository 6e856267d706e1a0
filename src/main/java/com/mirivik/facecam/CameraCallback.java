/*
 * Called after the preview has started, with sizes in frame pixels, not view pixels.
 */
package com.mirivik.facecam;

/**
 * What CameraTextureHandler reports back once a camera's preview runs: the frame size and the
 * facing, so that frame coordinates can be mapped onto the screen.
 */
public interface CameraCallback {
    void onPreviewStarted(int frameWidth, int frameHeight, int facing);
}
