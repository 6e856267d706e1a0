/*
 * Wraps one interstitial ad: load builds a request that registers each configured test device,
 * then on the UI thread starts loading and attaches a listener that forwards each ad lifecycle
 * event to the inherited listener. show displays the ad only once it has loaded and is not already
 * on screen. That is tracked through adShowing, which the listener sets on open and clears on
 * close, on failure or on leaving the app. Until a load runs, isReady reports false and show does
 * nothing.
 */
package com.mirivik.facecam;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdProvider extends AdFactory.BaseAdProvider {
    /**
     * Static, so every instance shares one ad object and each load replaces the one the others
     * see.
     */
    private static InterstitialAd interstitialAd;

    private boolean adShowing = false;

    public InterstitialAdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void load() {
        // The inherited context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        interstitialAd = new InterstitialAd((Activity) context);
        interstitialAd.setAdUnitId(adUnitId);

        final AdRequest.Builder builder = new AdRequest.Builder();

        // Every entry of the devices array resource is registered as a test device; an empty array
        // gives a plain request.
        for (String device : context.getResources().getStringArray(AppResources.ArrayResources.devices)) {
            builder.addTestDevice(device);
        }

        final AdRequest request = builder.build();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd(request);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        adShowing = false;
                        // Listener exceptions are swallowed so that a failing handler cannot break
                        // the ad SDK callback; the same holds for each callback below.
                        try {
                            listener.onAdClosed(InterstitialAdProvider.this);
                        } catch (Exception e) {
                            // Suppress
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        adShowing = false;
                        try {
                            listener.onAdFailed(InterstitialAdProvider.this);
                        } catch (Exception e) {
                            // Suppress
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        adShowing = false;
                        try {
                            listener.onAdClicked(InterstitialAdProvider.this);
                        } catch (Exception e) {
                            // Suppress
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        adShowing = true;
                        try {
                            listener.onAdOpened(InterstitialAdProvider.this);
                        } catch (Exception e) {
                            // Suppress
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // adShowing is left untouched here, since a loaded ad is not yet on
                        // screen.
                        try {
                            listener.onAdLoaded(InterstitialAdProvider.this);
                        } catch (Exception e) {
                            // Suppress
                        }
                    }
                });
            }
        });
    }

    @Override
    public void show(Activity activity) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The checks run on the UI thread when the runnable executes, so a load that
                // finished after show was called still counts.
                if (interstitialAd != null && interstitialAd.isLoaded() && !adShowing) {
                    interstitialAd.show();
                }
            }
        });
    }
}
