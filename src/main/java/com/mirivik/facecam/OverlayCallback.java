/*
 * Receives an overlay change together with its background colour and its delay in milliseconds.
 */
package com.mirivik.facecam;

public interface OverlayCallback {
    void onOverlayChanged(OverlayManager.Overlay overlay, int backgroundColor, int appearanceDelayInMillis);
}
