/*
 * AssetCatalog implements this with its sprite resource ids.
 */
package com.mirivik.facecam;

/**
 * The sprites drawn over faces, by index.
 */
public interface SpriteSet {
    int getCount();

    int getDrawableId(int index);
}
