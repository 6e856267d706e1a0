/*
 * A PagerAdapter that creates one ImageView per page and tracks the existing pages by position in
 * a SparseArray. A page change listener, set on the pager in the constructor, resets state,
 * unbinds the previously current page, then binds and plays the newly selected one with allow
 * false. A tap on any page plays it with allow true. Subclasses supply the page count, the images,
 * and what binding and playing mean.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One image a page. The selected page is bound and played; a tapped page is played with allow set.
 * visiblePages pages are visible at once, from the selected one on.
 */
public abstract class ImagePagerAdapter extends PagerAdapter {
    public static class PageItem {
        private final ImageView imageView;
        private final int position;

        PageItem(ImageView imageView, int position) {
            this.imageView = imageView;
            this.position = position;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public int getPosition() {
            return position;
        }
    }

    protected Context context;
    private final int visiblePages;
    private final SparseArray<PageItem> items = new SparseArray<>();
    private int current;

    public ImagePagerAdapter(Context context, ViewPager pager, int visiblePages) {
        this.context = context;
        this.visiblePages = visiblePages;
        // setOnPageChangeListener keeps a single listener and replaces any other one set on this
        // pager.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                reset();
                PageItem previous = items.get(current);
                // The old page may already be destroyed and missing from items, so a null entry is
                // skipped.
                if (previous != null) {
                    unbindItem(previous);
                }
                current = position;
                PageItem item = items.get(position);
                if (item != null) {
                    bindItem(item);
                    playItem(item, false);
                }
            }
        });
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PageItem item = new PageItem(new ImageView(context), position);
        // Every page starts with its inactive image, from resolveImage with active false.
        setImage(item.getImageView(), resolveImage(position, false));
        item.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playItem(item, true);
            }
        });
        container.addView(item.getImageView());
        items.put(position, item);
        // The first page is created before any selection event, and current starts at 0, so this
        // binds it. Later pages are bound here only if they are created while current.
        if (isCurrentPosition(position)) {
            bindItem(item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((PageItem) object).getImageView());
        // Removing the entry keeps onPageSelected from unbinding or playing a page whose view is
        // gone.
        items.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((PageItem) object).getImageView() == view;
    }

    protected boolean isVisiblePosition(int position) {
        // Example: with current 3 and visiblePages 2, positions 3 and 4 give true and 5 gives
        // false.
        return position >= current && position < current + visiblePages;
    }

    protected boolean isCurrentPosition(int position) {
        return position == current;
    }

    protected abstract void bindItem(PageItem item);

    protected abstract void unbindItem(PageItem item);

    protected abstract void playItem(PageItem item, boolean allow);

    protected abstract void reset();

    protected abstract int resolveImage(int position, boolean active);

    protected abstract void setImage(ImageView view, int resid);
}
