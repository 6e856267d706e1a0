/*
 * Camera error callback that only logs the numeric error code at error level and attempts no
 * recovery.
 */
package com.mirivik.facecam;

import android.hardware.Camera;
import android.util.Log;

public class CameraErrorLogger implements Camera.ErrorCallback {
    @Override
    public void onError(int error, Camera camera) {
        Log.e("CameraErrorCallback", "Encountered an unexpected camera error: " + error);
    }
}
