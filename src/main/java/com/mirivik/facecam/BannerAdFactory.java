/*
 * Builds a Google Mobile Ads smart banner for the adUnitId and context held by
 * AdFactory.ViewFactory, registering every test device id from the devices string array before the
 * request is built. createView starts loading and returns the view at once, without waiting for
 * the ad to arrive.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdFactory extends AdFactory.ViewFactory {

    public BannerAdFactory(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        // SMART_BANNER lets the ad size follow the screen width instead of a fixed size.
        adView.setAdSize(AdSize.SMART_BANNER);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        String[] testDevices = context.getResources().getStringArray(R.array.devices);
        for (String testDevice : testDevices) {
            adRequestBuilder.addTestDevice(testDevice);
        }
        // The listener only delegates to AdListener, so a successful load adds no behaviour of its
        // own.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        adView.loadAd(adRequestBuilder.build());

        return adView;
    }
}
