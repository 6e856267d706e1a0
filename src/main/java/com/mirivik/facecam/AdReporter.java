/*
 * Broadcasts the ShowCounter pending count inside the process through LocalBroadcastManager.
 * refresh and notifyChanged send the same intent and differ only in the changed flag, so receivers
 * can tell a plain refresh from a change.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Publishes ShowCounter's state as a local broadcast with the pending count.
 */
public final class AdReporter {
    public static final String ACTION_COUNTER = "com.mirivik.facecam.COUNTER";
    public static final String EXTRA_PENDING = "pending";
    public static final String EXTRA_CHANGED = "changed";

    public static void refresh(Context context) {
        publish(context, false);
    }

    public static void notifyChanged(Context context) {
        publish(context, true);
    }

    private static void publish(Context context, boolean changed) {
        Intent intent = new Intent(ACTION_COUNTER)
                .putExtra(EXTRA_PENDING, ShowCounter.getPending(context))
                .putExtra(EXTRA_CHANGED, changed);
        // Local broadcasts stay within this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
