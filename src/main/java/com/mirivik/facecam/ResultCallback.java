/*
 * Receives one AdEvent result and may throw any Exception.
 */
package com.mirivik.facecam;

public interface ResultCallback {
    void onResult(AdEvent event) throws Exception;
}
