// Stand-in for Google Play services ads (not served here): a banner view that loads as Ad does and
// takes a banner's height, showing nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final Ad ad = new Ad();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        ad.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return ad.adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        // Every banner here takes the width it is given and a phone banner's height.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 50 dp whatever the screen height, while the library's smart banner switches among
        // 32, 50 and 90 dp.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    public void loadAd(AdRequest request) {
        ad.load(request);
    }

    public AdRequest getRequest() {
        return ad.request;
    }
}
