/*
 * Runs RatingManager.update on IntentService's worker thread for each intent and ignores the
 * intent's contents.
 */
package com.mirivik.facecam;

import android.app.IntentService;
import android.content.Intent;

public final class RatingService extends IntentService {
    public RatingService() {
        super("Rating");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RatingManager.update(getApplicationContext());
    }
}
