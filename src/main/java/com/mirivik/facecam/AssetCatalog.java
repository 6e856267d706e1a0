/*
 * Reads five parallel resource id arrays once at construction and serves them by position. The
 * same position picks matching entries from each array. SpriteSet callers get the sprite ids, with
 * the count taken from the image array.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The program's catalog, read from resource arrays: for each position a sprite, a page image, an
 * active page image, a sound and a loop sound.
 */
public class AssetCatalog implements SpriteSet {
    private final int[] sprites;
    private final int[] images;
    private final int[] activeImages;
    private final int[] sounds;
    private final int[] loopSounds;

    public AssetCatalog(Context context) {
        sprites = readIds(context, R.array.sprites);
        images = readIds(context, R.array.images);
        activeImages = readIds(context, R.array.active_images);
        sounds = readIds(context, R.array.sounds);
        loopSounds = readIds(context, R.array.loop_sounds);
    }

    private static int[] readIds(Context context, int arrayId) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            // An entry that is not a resource reference yields 0.
            ids[i] = array.getResourceId(i, 0);
        }
        // A TypedArray must be recycled after use; the ids are already copied into the int array
        // by this point.
        array.recycle();
        return ids;
    }

    @Override
    public int getCount() {
        // Each accessor indexes its own array, so positions below this count are valid only if
        // every array is at least as long as images.
        return images.length;
    }

    @Override
    public int getDrawableId(int index) {
        return sprites[index];
    }

    public int getImage(int position) {
        return images[position];
    }

    public int getActiveImage(int position) {
        return activeImages[position];
    }

    public int getSound(int position) {
        return sounds[position];
    }

    public int getLoopSound(int position) {
        return loopSounds[position];
    }
}
