/*
 * Groups the ad abstractions. Providers load and show an ad and report to an AdListener. Holders
 * show nothing themselves. Banners and view factories supply a View. Builders create all of these
 * with a listener and an index. ProviderBuilder and HolderBuilder each build a default item in
 * their constructor and give it the unit id from getUnitId; subclasses can reach that item through
 * the protected field.
 */
package com.mirivik.facecam;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The ad types: providers that load and show an ad, holders, banners and the builders that make
 * them.
 */
public abstract class AdFactory {

    public interface AdListener {
        /**
         * Every callback may throw any Exception, so callers have to catch or declare it.
         */
        void onAdOpened(AdEvent ad) throws Exception;

        void onAdFailed(AdEvent ad) throws Exception;

        void onAdClicked(AdEvent ad) throws Exception;

        void onAdLoaded(AdEvent ad) throws Exception;

        void onAdClosed(AdEvent ad) throws Exception;
    }

    public static abstract class BaseAdProvider implements AdEvent {
        protected Context context;
        /**
         * The constructor does not set this. Builders in this file assign it directly, which works
         * because protected members are visible within the package.
         */
        protected String adUnitId;
        protected AdListener listener;

        public BaseAdProvider(Context context) {
            this.context = context;
        }

        public void setListener(AdListener listener) {
            this.listener = listener;
        }

        public abstract boolean isReady();

        public abstract void load();

        public abstract void show(Activity activity);
    }

    /**
     * A provider that holds other items and has nothing of its own to show.
     */
    public static abstract class AdHolder extends BaseAdProvider {
        public AdHolder(Context context) {
            super(context);
        }

        @Override
        public void show(Activity activity) {
        }
    }

    public static abstract class BannerAd implements AdEvent {
        protected Context context;

        public BannerAd(Context context) {
            this.context = context;
        }

        public abstract View getView();
    }

    public static abstract class ViewFactory {
        protected Context context;
        protected String adUnitId;

        public ViewFactory(Context context) {
            this.context = context;
        }

        public abstract View createView();
    }

    static abstract class Builder {
        protected Context context;
        protected AdListener listener;
        protected int index;

        Builder(Context context) {
            this.context = context;
        }

        public void setListener(AdListener listener) {
            this.listener = listener;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * This is called from the ProviderBuilder and HolderBuilder constructors, before a
         * subclass's own fields are initialized. An override can therefore rely only on context or
         * constants.
         */
        protected abstract String getUnitId();

        public abstract AdEvent create();
    }

    public static abstract class ProviderBuilder extends Builder {
        /**
         * An interstitial with the builder's own unit id.
         */
        protected BaseAdProvider defaultProvider;

        public ProviderBuilder(Context context) {
            super(context);
            // The default is built here, so every ProviderBuilder has one before any create call.
            defaultProvider = new InterstitialAdProvider(context);
            defaultProvider.adUnitId = getUnitId();
        }

        public abstract BaseAdProvider createProvider();
    }

    public static abstract class HolderBuilder extends Builder {
        /**
         * A holder with the builder's own unit id.
         */
        protected AdHolder defaultProvider;

        public HolderBuilder(Context context) {
            super(context);
            defaultProvider = new ViewFactories.ItemHolder(context);
            defaultProvider.adUnitId = getUnitId();
        }

        public abstract BaseAdProvider createProvider();

        public abstract AdHolder build();
    }

    public static abstract class BannerBuilder extends Builder {
        protected BannerBuilder(Context context) {
            super(context);
        }

        public abstract BannerAd createBanner();
    }
}
