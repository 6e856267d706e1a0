/*
 * MainActivity implements this by keeping the screen on while playback is active.
 */
package com.mirivik.facecam;

/**
 * Told when a page's playback starts or ends being active.
 */
public interface PlaybackHost {
    void setPlaybackActive(boolean active);
}
