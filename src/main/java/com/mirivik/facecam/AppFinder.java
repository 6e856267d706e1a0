/*
 * Looks up an App by its package name; what a miss returns is left to the implementation.
 */
package com.mirivik.facecam;

import com.android.crosspromote.model.App;

public interface AppFinder {
    App findApp(String packageName);
}
