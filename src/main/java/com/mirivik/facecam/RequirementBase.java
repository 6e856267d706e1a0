/*
 * Subclasses override only the checks they need. check may throw, while the other two cannot throw
 * checked exceptions.
 */
package com.mirivik.facecam;

import android.content.Context;

/**
 * A requirement of the app. By default nothing is missing, and it is available and connected.
 */
public abstract class RequirementBase {
    public boolean check(Context context) throws Exception {
        return false;
    }

    public boolean isAvailable(Context context) {
        return true;
    }

    public boolean isConnected(Context context) {
        return true;
    }
}
