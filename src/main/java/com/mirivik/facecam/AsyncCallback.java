/*
 * Callback that receives one AdEvent when work completes and may throw any Exception.
 */
package com.mirivik.facecam;

public interface AsyncCallback {
    void onComplete(AdEvent result) throws Exception;
}
