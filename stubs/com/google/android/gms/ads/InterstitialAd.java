// Stand-in for Google Play services ads (not served here): a full-screen ad that loads as Ad does;
// show opens it and reports opened, then closed on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final Ad ad = new Ad();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        ad.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    public void loadAd(AdRequest request) {
        ad.load(request);
    }

    public boolean isLoaded() {
        return ad.loaded;
    }

    public void show() {
        if (!ad.loaded || ad.listener == null) {
            return;
        }
        ad.listener.onAdOpened();
        // Closes by itself on the next main-looper pass, while the library reports closed only
        // once the user dismisses the ad.
        ad.post(new Runnable() {
            @Override
            public void run() {
                ad.listener.onAdClosed();
            }
        });
    }
}
