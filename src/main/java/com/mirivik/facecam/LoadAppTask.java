/*
 * Looks up the App for a source package on a background thread and reports the result to a
 * listener on the main thread. All three collaborators are held only through weak references, so
 * the task keeps none of them alive. If the finder or source has been collected, the lookup is
 * skipped and the result is null.
 */
package com.mirivik.facecam;

import android.os.AsyncTask;

import com.android.crosspromote.model.App;

import java.lang.ref.WeakReference;

public class LoadAppTask extends AsyncTask<Void, Void, App> {

    private final WeakReference<AppFinder> databaseRef;
    private final WeakReference<PackageProvider> sourceRef;
    private final WeakReference<AppLoadListener> callbackRef;

    public LoadAppTask(AppFinder database, PackageProvider sourceApp, AppLoadListener callback) {
        databaseRef = new WeakReference<>(database);
        sourceRef = new WeakReference<>(sourceApp);
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected App doInBackground(Void... params) {
        AppFinder database = databaseRef.get();
        PackageProvider sourceApp = sourceRef.get();
        App targetApp = null;
        // A null result here reaches onPostExecute, which reports it as not loaded.
        if (null != database && null != sourceApp) {
            targetApp = database.findApp(sourceApp.getPackageName());
        }
        return targetApp;
    }

    @Override
    protected void onPostExecute(App result) {
        AppLoadListener callback = callbackRef.get();
        if (null != callback) {
            // Both null, from a failed lookup or a collected dependency, and an App whose stored
            // flag is false go to onAppNotLoaded; nothing is reported if the listener has been
            // collected.
            if (null != result && result.isStored()) {
                callback.onAppLoaded(result);
            } else {
                callback.onAppNotLoaded(result);
            }
        }
    }
}
