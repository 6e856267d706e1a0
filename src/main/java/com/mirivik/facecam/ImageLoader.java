/*
 * Holds the context and indicator switch shared by image loads. LoadedFrom maps each source to a
 * marker color: green for memory, blue for disk, red for network.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.graphics.Color;

/**
 * What image loads share: the context, and whether loaded images mark where they came from.
 */
class ImageLoader {
    enum LoadedFrom {
        MEMORY(Color.GREEN),
        DISK(Color.BLUE),
        NETWORK(Color.RED);

        final int indicatorColor;

        LoadedFrom(int indicatorColor) {
            this.indicatorColor = indicatorColor;
        }
    }

    final Context context;
    /**
     * False until it is set, so by default loaded images get no corner marker.
     */
    boolean indicatorsEnabled;

    ImageLoader(Context context) {
        this.context = context;
    }
}
