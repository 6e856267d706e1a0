/*
 * Wraps a Context so an EventCallback receives it through one holder object.
 */
package com.mirivik.facecam;

import android.content.Context;

/**
 * Hands the context of an event on to its handler.
 */
public class ContextProvider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
