/*
 * Builds ad providers and holders that chain several child builders. ContainerItem asks a subclass
 * for child builders and puts the default provider, then each child's provider, into a
 * SequenceItem that listens to every child. GroupItem does the same with holders inside an
 * ItemHolder. SequenceItem loads its steps in order, moves on after each failure, and reports to
 * its own listener once a step loads or every step has failed. BaseItem creates no banner and
 * SimpleItem no view.
 */
package com.mirivik.facecam;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewFactories extends AdFactory {
    public static class SimpleItem extends BannerAd {
        public SimpleItem(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            return null;
        }
    }

    public static abstract class ContainerItem extends ProviderBuilder {
        public ContainerItem(Context context) {
            super(context);
        }

        @Override
        public BaseAdProvider createProvider() {
            // The subclass fills or replaces the fresh list. A null or empty result makes this
            // method return null, and no sequence is built.
            List<ProviderBuilder> children = childrenOf(new ArrayList<ProviderBuilder>());
            if (children != null && children.size() > 0) {
                SequenceItem sequence = new SequenceItem(context);
                // defaultProvider goes first, so it is tried before any child; for example, two
                // children give three steps.
                sequence.addStep(defaultProvider);
                for (int i = 0; i < children.size(); i++) {
                    ProviderBuilder child = children.get(i);
                    // Null entries are skipped instead of being added as steps.
                    if (child != null) {
                        child.setListener(sequence);
                        child.setIndex(0);
                        sequence.addStep(child.createProvider());
                    }
                }
                return sequence;
            }
            else {
                return null;
            }
        }

        @Override
        protected String getUnitId() {
            return null;
        }

        @Override
        public AdEvent create() {
            // create delegates to createProvider, so it also returns null when there are no
            // children.
            return createProvider();
        }

        protected abstract List<ProviderBuilder> childrenOf(List<ProviderBuilder> items);
    }

    public static abstract class GroupItem extends HolderBuilder {
        public GroupItem(Context context) {
            super(context);
        }

        @Override
        public BaseAdProvider createProvider() {
            // createProvider and create both go through build, so each call builds a new holder.
            return build();
        }

        @Override
        public AdHolder build() {
            // Same shape as ContainerItem.createProvider, but with holders from build(); a null or
            // empty child list returns null.
            List<HolderBuilder> children = childrenOf(new ArrayList<HolderBuilder>());
            if (children != null && children.size() > 0) {
                ItemHolder holder = new ItemHolder(context);
                holder.addItem(defaultProvider);
                for (int i = 0; i < children.size(); i++) {
                    HolderBuilder child = children.get(i);
                    if (child != null) {
                        child.setListener(holder);
                        child.setIndex(0);
                        holder.addItem(child.build());
                    }
                }
                return holder;
            }
            else {
                return null;
            }
        }

        @Override
        public AdEvent create() {
            return build();
        }

        protected abstract List<HolderBuilder> childrenOf(List<HolderBuilder> items);
    }

    public static abstract class BaseItem extends BannerBuilder {
        protected BaseItem(Context context) {
            super(context);
        }

        @Override
        public BannerAd createBanner() {
            return null;
        }

        @Override
        protected String getUnitId() {
            return null;
        }

        @Override
        public AdEvent create() {
            // Returns whatever createBanner gives, which is null unless a subclass overrides it.
            return createBanner();
        }
    }

    public static class ItemHolder extends AdHolder implements AdListener {
        @Override
        public void load() { }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void onAdOpened(AdEvent ad) throws Exception { }
        @Override
        public void onAdFailed(AdEvent ad) throws Exception { }

        @Override
        public void onAdClicked(AdEvent ad) throws Exception { }

        @Override
        public void onAdLoaded(AdEvent ad) throws Exception { }

        @Override
        public void onAdClosed(AdEvent ad) throws Exception { }

        public ItemHolder(Context context) {
            super(context);
        }

        public void addItem(AdHolder item) { }
    }

    /**
     * Loads its providers one after another until one of them succeeds.
     */
    public static class SequenceItem extends BaseAdProvider implements AdListener {
        /**
         * Steps in the order they were added; every load() reuses this same list.
         */
        private List<BaseAdProvider> steps = new ArrayList<>();
        /**
         * Index of the step now loading. load() starts it again at 0.
         */
        private int index = 0;
        private BaseAdProvider current;
        /**
         * isReady reports this flag, which becomes true only when a step loads.
         */
        private boolean finished;

        public SequenceItem(Context context) {
            super(context);
        }

        @Override
        public boolean isReady() {
            return finished;
        }

        @Override
        public void load() {
            // Resets state so that a repeated load starts over at the first step. With no steps,
            // nothing loads and no listener is called.
            index = 0;
            current = null;
            finished = false;
            if (steps.size() > 0) {
                runStep(0);
            }
        }

        private void runStep(int n) {
            BaseAdProvider step = steps.get(n);
            // Each step reports back to this sequence, which decides whether to try the next one.
            step.setListener(this);
            step.load();
        }

        @Override
        public void show(Activity activity) {
            // Shows only the step that loaded, and only if it still reports ready.
            if (current != null && current.isReady()) {
                current.show(activity);
            }
        }

        @Override
        public void onAdOpened(AdEvent ad) throws Exception {
            // Opened, clicked and closed events are passed up with the sequence, not the step, as
            // the source.
            listener.onAdOpened(this);
        }

        @Override
        public void onAdFailed(AdEvent ad) throws Exception {
            // The pre-increment moves past the failed step. With three steps, failures at 0 and 1
            // run steps 1 and 2; a failure at 2 makes index 3 and reports failure upward.
            if (++index < steps.size()) {
                runStep(index);
            }
            else {
                listener.onAdFailed(this);
            }
        }

        @Override
        public void onAdClicked(AdEvent ad) throws Exception {
            listener.onAdClicked(this);
        }

        @Override
        public void onAdLoaded(AdEvent ad) throws Exception {
            // The loaded ad is cast to BaseAdProvider, like the steps, and becomes the one that
            // show uses.
            current = (BaseAdProvider) ad;
            finished = true;
            listener.onAdLoaded(this);
        }

        @Override
        public void onAdClosed(AdEvent ad) throws Exception {
            listener.onAdClosed(this);
        }

        public void addStep(BaseAdProvider step) {
            steps.add(step);
        }
    }
}
