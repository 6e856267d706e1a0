// Stand-in for Google Play services ads (not served here), with no network: a load with a unit id
// reports loaded, later on the main looper; a load without one reports a failure.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class Ad {
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    String adUnitId;
    AdListener listener;
    AdRequest request;
    boolean loaded;

    void load(AdRequest request) {
        this.request = request;
        loaded = false;
        // The listener is read when the result arrives, as callers set it after loadAd.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A missing unit id gives a failure callback here, while the library's loadAd
                // throws IllegalStateException.
                loaded = adUnitId != null && !adUnitId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }
}
