/*
 * A single-method store lookup whose implementations may throw any Exception.
 */
package com.mirivik.facecam;

import com.android.crosspromote.model.App;

/**
 * Fills the given app from the store by its package name.
 */
public interface AppStore {
    App loadApp(App app) throws Exception;
}
