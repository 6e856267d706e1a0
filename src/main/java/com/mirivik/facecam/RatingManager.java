/*
 * While the screen is reported off, update does nothing and no broadcast is queued for later.
 */
package com.mirivik.facecam;

import android.content.Context;

public class RatingManager {
    /**
     * Publishes the counters while the screen is on.
     */
    public static void update(Context context) {
        if (ScreenStateReceiver.isScreenOn()) {
            AdReporter.refresh(context);
        }
    }
}
