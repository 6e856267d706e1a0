/*
 * Puts a loaded image into an ImageView held by TargetAction, shows an error image on failure, and
 * tells an optional ImageCallback either way. The view is read through target.get(). If the view
 * is gone, complete and error return early without calling the callback. cancel clears the
 * callback, so later complete or error calls skip it.
 */
package com.mirivik.facecam;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageViewAction extends TargetAction<ImageView> {
    ImageCallback callback;

    ImageViewAction(ImageLoader loader, ImageView target, ImageRequest data,
                    int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable,
                    String key, Object tag, ImageCallback callback, boolean noFade) {
        super(loader, target, data, memoryPolicy, networkPolicy, errorResId, errorDrawable, key,
                tag, noFade);
        this.callback = callback;
    }

    @Override
    public void complete(Bitmap result, ImageLoader.LoadedFrom from) {
        // A null bitmap breaks this method's precondition and raises AssertionError, with the
        // action's string form in the message.
        if (result == null) {
            throw new AssertionError(
                    String.format("Attempted to complete action with no result!\n%s", this));
        }

        ImageView target = this.target.get();
        if (target == null) {
            return;
        }

        // FadeDrawable sets the bitmap on the view using the load source, the noFade flag and the
        // loader's indicator setting.
        FadeDrawable.setBitmap(target, loader.context, result, from, noFade,
                loader.indicatorsEnabled);

        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void error() {
        ImageView target = this.target.get();
        if (target == null) {
            return;
        }
        // errorResId takes priority over errorDrawable when both are set; when neither is set, the
        // view keeps its current image.
        if (errorResId != 0) {
            target.setImageResource(errorResId);
        } else if (errorDrawable != null) {
            target.setImageDrawable(errorDrawable);
        }
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    void cancel() {
        super.cancel();
        if (callback != null) {
            callback = null;
        }
    }

}
