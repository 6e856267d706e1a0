/*
 * A BitmapDrawable that ramps its alpha from 0 to 255 over 200 ms, starting when it is created,
 * and redraws itself until the fade is done. It can also mark its top-left corner with the load
 * source's color.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * A loaded bitmap that fades in, with a corner in the color of where it came from when indicators
 * are on.
 */
class FadeDrawable extends BitmapDrawable {
    private static final float FADE_DURATION = 200f;

    private final boolean fading;
    private final long startTime;
    private final Paint indicator;

    private FadeDrawable(Context context, Bitmap bitmap, boolean noFade, ImageLoader.LoadedFrom from, boolean indicatorsEnabled) {
        super(context.getResources(), bitmap);
        fading = !noFade;
        startTime = SystemClock.uptimeMillis();
        indicator = indicatorsEnabled ? new Paint() : null;
        if (indicator != null) {
            indicator.setColor(from.indicatorColor);
        }
    }

    static void setBitmap(ImageView target, Context context, Bitmap bitmap, ImageLoader.LoadedFrom from,
                          boolean noFade, boolean indicatorsEnabled) {
        target.setImageDrawable(new FadeDrawable(context, bitmap, noFade, from, indicatorsEnabled));
    }

    @Override
    public void draw(Canvas canvas) {
        // Example: 50 ms after creation, progress is 0.25 and the bitmap draws at alpha 63.
        float progress = (SystemClock.uptimeMillis() - startTime) / FADE_DURATION;
        if (fading && progress < 1f) {
            setAlpha((int) (255 * progress));
            super.draw(canvas);
            // Alpha goes back to 255 so the stored alpha does not stay dimmed between frames.
            // invalidateSelf asks for the next frame.
            setAlpha(255);
            invalidateSelf();
        } else {
            super.draw(canvas);
        }
        if (indicator != null) {
            // Draws a 16 by 16 pixel square in the source's indicatorColor. It is drawn after the
            // bitmap so it stays on top.
            canvas.drawRect(getBounds().left, getBounds().top, getBounds().left + 16, getBounds().top + 16, indicator);
        }
    }
}
