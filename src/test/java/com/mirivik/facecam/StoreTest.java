/*
 * Checks, under Robolectric, three parts of the app against the application context. AppDatabase
 * keys apps by package name, replaces an app on re-save and marks loaded apps as stored.
 * LoadAppTask reports each load to its listener as loaded or not loaded. ShowCounter splits a list
 * into stored and pending counts kept per key and read through static calls, and its commit
 * broadcasts the pending count. Background work runs on a direct executor, and the main looper is
 * idled before each assertion that depends on posted work.
 */
package com.mirivik.facecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.android.crosspromote.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Click and show counts are derived from downloads, so every field gets a distinct value and a
     * swapped field fails the comparison: downloads 10 gives click count 11 and show count 12.
     */
    private static App app(String packageName, String name, int downloads, float rating) {
        App app = new App(packageName);
        app.setName(name);
        app.setDescription(name + " description");
        app.setIconUrl("icons/" + name);
        app.setDownloads(downloads);
        app.setClickCount(downloads + 1);
        app.setRating(rating);
        app.setShowCount(downloads + 2);
        return app;
    }

    /**
     * The package name is not compared, because the lookup key already fixes it. The float rating
     * is compared within 0.001.
     */
    private static void assertSameApp(App expected, App actual) {
        assertTrue(actual.isStored());
        assertEquals(expected.getName(), actual.getName());
        assertEquals(expected.getDescription(), actual.getDescription());
        assertEquals(expected.getIconUrl(), actual.getIconUrl());
        assertEquals(expected.getDownloads(), actual.getDownloads());
        assertEquals(expected.getClickCount(), actual.getClickCount());
        assertEquals(expected.getRating(), actual.getRating(), 0.001);
        assertEquals(expected.getShowCount(), actual.getShowCount());
    }

    @Test
    public void databaseStoresAppsByPackageName() throws Exception {
        AppDatabase database = new AppDatabase(context);
        App first = app("com.example.first", "First", 10, 4.5f);
        App second = app("com.example.second", "Second", 20, 3.0f);
        database.saveApp(first);
        database.saveApp(second);
        // The lookup App carries only a package name, and the loaded App must come back with every
        // other field filled in from the saved row.
        assertSameApp(first, database.loadApp(new App("com.example.first")));
        assertSameApp(second, database.loadApp(new App("com.example.second")));

        App renamed = app("com.example.first", "Renamed", 11, 5.0f);
        // Saving the same package name again replaces the first app's values, and the second app
        // is left unchanged.
        database.saveApp(renamed);
        assertSameApp(renamed, database.loadApp(new App("com.example.first")));
        assertSameApp(second, database.findApp("com.example.second"));

        // The call chains isStored on the result, so an unknown package must still return an App
        // rather than null.
        assertFalse(database.loadApp(new App("com.example.unknown")).isStored());
        assertTrue(database.hasApp(new App("com.example.second")));
        assertFalse(database.hasApp(new App("com.example.unknown")));
    }

    @Test
    public void loadTaskReportsWhetherTheAppIsStored() throws Exception {
        AppDatabase database = new AppDatabase(context);
        database.saveApp(app("com.example.stored", "Stored", 1, 1f));
        final List<String> results = new ArrayList<>();
        AppLoadListener listener = new AppLoadListener() {
            public void onAppLoaded(App app) { results.add("loaded " + app.getName()); }
            public void onAppNotLoaded(App app) { results.add("not loaded " + app.getPackageName()); }
        };
        // Runs each task's work on the calling thread, so the two tasks finish in the order they
        // are started.
        Executor direct = new Executor() {
            public void execute(Runnable command) { command.run(); }
        };
        new LoadAppTask(database, new App("com.example.stored"), listener).executeOnExecutor(direct);
        new LoadAppTask(database, new App("com.example.missing"), listener).executeOnExecutor(direct);
        // Delivers listener callbacks that were posted to the main thread, so the results list is
        // filled before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded Stored", "not loaded com.example.missing"), results);
    }

    @Test
    public void counterMapsItsPositionToTheList() {
        List<String> items = Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i", "j");
        ShowCounter<String> counter = new ShowCounter<String>(context).setItems(items);
        // Ten items at 30 percent give 3 pending and 7 stored, and get returns "g", the item at
        // index stored minus one.
        counter.setPercent(30).commit(false);
        assertEquals(10, ShowCounter.getCount(context));
        assertEquals(7, ShowCounter.getStored(context));
        assertEquals(3, ShowCounter.getPending(context));
        assertSame("g", counter.get());
        assertFalse(ShowCounter.consumeUpdatedFlag(context));

        // Adding 2 raises stored to 9, so get moves to "i" at index 8 and sets the updated flag.
        // Reading the flag clears it, so the second read is false.
        ShowCounter.addCount(context, 2);
        assertEquals("i", counter.get());
        assertTrue(ShowCounter.consumeUpdatedFlag(context));
        assertFalse(ShowCounter.consumeUpdatedFlag(context));
        // Stored would reach 14, but it stops at the count of 10, after which hasChanged is false.
        ShowCounter.addCount(context, 5);
        assertEquals(10, ShowCounter.getStored(context));
        assertFalse(ShowCounter.hasChanged(context));

        // Counts under another key start at 0 and leave the default key's stored value of 10
        // untouched.
        ShowCounter.incrementFor(context, "other");
        assertTrue(ShowCounter.hasKey(context, "other"));
        assertEquals(0, ShowCounter.getStored(context, "other"));
        assertEquals(10, ShowCounter.getStored(context));

        // Two items at 100 percent leave both pending, so the stored count is 0.
        new ShowCounter<String>(context).setItems(Arrays.asList("x", "y")).setPercent(100).commit(false);
        assertEquals(2, ShowCounter.getCount(context));
        // The new counter is never committed but reads the state stored through the context, where
        // stored is 0, so get has no item and returns null.
        assertNull(new ShowCounter<String>(context).setItems(Arrays.asList("x", "y")).get());
    }

    @Test
    public void committingPublishesThePendingCount() {
        final List<String> published = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Defaults of -1 and false show up in the list if an extra is missing.
                published.add(intent.getIntExtra(AdReporter.EXTRA_PENDING, -1) + " " + intent.getBooleanExtra(AdReporter.EXTRA_CHANGED, false));
            }
        }, new IntentFilter(AdReporter.ACTION_COUNTER));
        new ShowCounter<String>(context).setItems(Arrays.asList("a", "b", "c", "d")).setPercent(50).commit();
        // The local broadcasts are queued to the main looper, so idling it delivers them before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("2 false", "2 true"), published);
    }
}
