/*
 * Carries everything one image load needs to finish: the loader, a weakly held target, the
 * request, memory and network policies, the error fallback, the cache key, a tag and the fade
 * flag. Subclasses deliver the bitmap in complete or fall back in error. cancel only sets the
 * cancelled flag.
 */
package com.mirivik.facecam;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * One image load for one target, which is held weakly so that it can be collected meanwhile.
 */
abstract class TargetAction<T> {
    final ImageLoader loader;
    final WeakReference<T> target;
    final ImageRequest data;
    final int memoryPolicy;
    final int networkPolicy;
    final int errorResId;
    final Drawable errorDrawable;
    final String key;
    final Object tag;
    final boolean noFade;
    boolean cancelled;

    TargetAction(ImageLoader loader, T target, ImageRequest data, int memoryPolicy, int networkPolicy,
                 int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.loader = loader;
        // target.get() returns null once the target has been collected, so completion code has to
        // handle a missing target.
        this.target = new WeakReference<>(target);
        this.data = data;
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        this.tag = tag;
        this.noFade = noFade;
    }

    abstract void complete(Bitmap result, ImageLoader.LoadedFrom from);

    abstract void error();

    void cancel() {
        cancelled = true;
    }
}
