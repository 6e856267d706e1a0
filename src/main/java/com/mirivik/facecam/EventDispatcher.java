/*
 * Each dispatch sends one explicit start intent without extras; the service decides what work
 * follows.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.content.Intent;

/**
 * Hands an event's work to RatingService, which runs it off the main thread.
 */
public class EventDispatcher {
    public static void dispatch(Context context) {
        context.startService(new Intent(context, RatingService.class));
    }
}
