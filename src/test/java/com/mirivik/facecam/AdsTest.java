/*
 * Robolectric tests for the ad layer: the interstitial and banner providers, and the sequence,
 * container and group builders that combine providers. Every provider reports to one recorder
 * listener, which appends event names to a shared list, so each test asserts the exact order of
 * loads, callbacks and shows. Step and StepBuilder are local providers that succeed or fail at
 * once, so sequence behaviour can be checked without the ads SDK. idle() drains the main looper
 * for providers whose results arrive later.
 */
package com.mirivik.facecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * This list is shared by the recorder and every Step. JUnit creates a new test object for each
     * method, so each test starts with it empty.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Records each callback by name only and ignores the AdEvent, so assertions compare plain
     * string lists.
     */
    private final AdFactory.AdListener recorder = new AdFactory.AdListener() {
        public void onAdOpened(AdEvent ad) { events.add("opened"); }
        public void onAdFailed(AdEvent ad) { events.add("failed"); }
        public void onAdClicked(AdEvent ad) { events.add("clicked"); }
        public void onAdLoaded(AdEvent ad) { events.add("loaded"); }
        public void onAdClosed(AdEvent ad) { events.add("closed"); }
    };
    /**
     * Set in setUp. Step and StepBuilder read it in their constructors, so they must be created
     * after setUp has run.
     */
    private Activity activity;

    /** A step that loads or fails at once and records being shown. */
    private class Step extends AdFactory.BaseAdProvider {
        /**
         * Fixed outcome: true makes load report loaded and false makes it report failed.
         */
        final boolean loads;
        boolean loaded;

        Step(boolean loads) {
            super(activity);
            this.loads = loads;
        }

        public boolean isReady() { return loaded; }

        /**
         * Logs the attempt before calling the listener, so the recorded order is always the
         * attempt followed by whatever the listener adds.
         */
        public void load() {
            events.add("load " + loads);
            loaded = loads;
            // Any exception thrown by the listener is rethrown as an AssertionError, so it fails
            // the current test.
            try {
                if (loads) listener.onAdLoaded(this); else listener.onAdFailed(this);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        /**
         * Records which step was shown by its outcome flag. It never fires opened or closed.
         */
        public void show(Activity activity) { events.add("shown " + loads); }
    }

    private class StepBuilder extends AdFactory.ProviderBuilder {
        final boolean loads;

        StepBuilder(boolean loads) {
            super(activity);
            this.loads = loads;
        }

        public AdFactory.BaseAdProvider createProvider() { return new Step(loads); }
        /**
         * Step never reads a unit id, so none is given.
         */
        protected String getUnitId() { return null; }
        /**
         * create returns the same kind of Step that createProvider builds, so either path yields a
         * working provider.
         */
        public AdEvent create() { return createProvider(); }
    }

    @Before
    public void setUp() {
        // A fully set-up activity serves as the context for every provider, builder and view
        // below.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private InterstitialAdProvider interstitial(String unitId) {
        InterstitialAdProvider provider = new InterstitialAdProvider(activity);
        provider.adUnitId = unitId;
        provider.setListener(recorder);
        return provider;
    }

    /**
     * load delivers its result through the main looper, so the provider is not ready until idle
     * runs. The second show adds nothing: only one opened/closed pair is recorded.
     */
    @Test
    public void interstitialLoadsThenShowsOnceAtATime() {
        InterstitialAdProvider provider = interstitial("interstitial");
        provider.load();
        assertFalse(provider.isReady());
        idle();
        assertTrue(provider.isReady());
        provider.show(activity);
        provider.show(activity);
        idle();
        assertEquals(Arrays.asList("loaded", "opened", "closed"), events);
    }

    @Test
    public void interstitialWithoutUnitIdFails() {
        // A null unit id still reports through the listener after the looper runs. It reports a
        // failure and never becomes ready.
        InterstitialAdProvider provider = interstitial(null);
        provider.load();
        idle();
        assertFalse(provider.isReady());
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void bannerIsLoadedWithTheTestDevices() {
        BannerAdFactory factory = new BannerAdFactory(activity);
        factory.adUnitId = "banner";
        // createView returns a plain View, so the cast checks that the factory builds an AdView
        // carrying the assigned unit id.
        AdView view = (AdView) factory.createView();
        assertEquals("banner", view.getAdUnitId());
        String[] devices = activity.getResources().getStringArray(R.array.devices);
        assertTrue(devices.length > 0);
        // The array must be non-empty so the loop checks something. Every id in it must be marked
        // as a test device in the view's ad request.
        for (String device : devices) {
            assertTrue(view.getRequest().isTestDevice(device));
        }
        // Checks that AppResources points at the same array resource the loop read.
        assertEquals(R.array.devices, AppResources.ArrayResources.devices);
    }

    @Test
    public void sequenceShowsTheFirstStepThatLoads() {
        // Steps are tried in order. The failing first step produces no event for the recorder, the
        // second loads and ends the walk, and the third is never loaded. Because Step calls back
        // at once, the sequence is ready without idling.
        ViewFactories.SequenceItem sequence = new ViewFactories.SequenceItem(activity);
        sequence.addStep(new Step(false));
        sequence.addStep(new Step(true));
        sequence.addStep(new Step(true));
        sequence.setListener(recorder);
        sequence.load();
        assertTrue(sequence.isReady());
        sequence.show(activity);
        assertEquals(Arrays.asList("load false", "load true", "loaded", "shown true"), events);
    }

    @Test
    public void containerRunsItsDefaultInterstitialThenItsChildren() {
        // Appends two failing steps to the list of items it receives.
        ViewFactories.ContainerItem container = new ViewFactories.ContainerItem(activity) {
            protected List<AdFactory.ProviderBuilder> childrenOf(List<AdFactory.ProviderBuilder> items) {
                items.add(new StepBuilder(false));
                items.add(new StepBuilder(false));
                return items;
            }
        };
        // Every step fails, so the recorder sees a single failed for the whole sequence, not one
        // per step.
        AdFactory.BaseAdProvider sequence = container.createProvider();
        sequence.setListener(recorder);
        sequence.load();
        idle();
        assertFalse(sequence.isReady());
        assertEquals(Arrays.asList("load false", "load false", "failed"), events);

        // A second load of the same sequence retries every step from the start and reports one
        // failure again, so no state is carried over from the first run.
        events.clear();
        sequence.load();
        idle();
        assertEquals(Arrays.asList("load false", "load false", "failed"), events);
    }

    @Test
    public void buildersWithoutChildrenOrBannersGiveNothing() {
        // Each builder here creates null: a container whose childrenOf returns null, a group with
        // no unit id and no children, and an empty BaseItem. An empty SimpleItem's view is null
        // too.
        ViewFactories.ContainerItem container = new ViewFactories.ContainerItem(activity) {
            protected List<AdFactory.ProviderBuilder> childrenOf(List<AdFactory.ProviderBuilder> items) {
                return null;
            }
        };
        ViewFactories.GroupItem group = new ViewFactories.GroupItem(activity) {
            protected String getUnitId() { return null; }
            protected List<AdFactory.HolderBuilder> childrenOf(List<AdFactory.HolderBuilder> items) {
                return items;
            }
        };
        assertNull(container.create());
        assertNull(group.create());
        assertNull(new ViewFactories.BaseItem(activity) { }.create());
        assertNull(new ViewFactories.SimpleItem(activity).getView());

        // A group whose only child is an empty group still builds an ItemHolder, but loading it
        // never makes it ready.
        ViewFactories.GroupItem parent = new ViewFactories.GroupItem(activity) {
            protected String getUnitId() { return null; }
            protected List<AdFactory.HolderBuilder> childrenOf(List<AdFactory.HolderBuilder> items) {
                // context here is inherited from the enclosing GroupItem.
                items.add(new ViewFactories.GroupItem(context) {
                    protected String getUnitId() { return null; }
                    protected List<AdFactory.HolderBuilder> childrenOf(List<AdFactory.HolderBuilder> items) {
                        return items;
                    }
                });
                return items;
            }
        };
        AdFactory.BaseAdProvider holder = parent.createProvider();
        assertTrue(holder instanceof ViewFactories.ItemHolder);
        holder.load();
        assertFalse(holder.isReady());
    }
}
