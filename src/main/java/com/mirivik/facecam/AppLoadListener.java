/*
 * Both methods receive the App object that was asked for, so a listener can tell which load
 * finished.
 */
package com.mirivik.facecam;

import com.android.crosspromote.model.App;

/**
 * Told on the main thread whether LoadAppTask found the app.
 */
public interface AppLoadListener {
    void onAppLoaded(App app);

    void onAppNotLoaded(App app);
}
