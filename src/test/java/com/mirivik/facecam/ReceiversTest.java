/*
 * Tests of the broadcast receivers and the rating service. The screen state receiver reports the
 * screen on only after two seconds have passed since ACTION_SCREEN_ON. Boot starts RatingService,
 * which publishes a pending count over the local broadcast manager after a screen-off and
 * publishes nothing after a screen-on.
 */
package com.mirivik.facecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application application = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOnHoldsBackTheScreenStateForTwoSeconds() throws Exception {
        // A MainActivity is set up before the screen broadcasts are sent.
        Robolectric.buildActivity(MainActivity.class).setup();
        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertFalse(ScreenStateReceiver.isScreenOn());
        // The receiver reads the wall clock.
        Thread.sleep(2100);
        assertTrue(ScreenStateReceiver.isScreenOn());
        // A new screen-on followed at once by screen-off leaves the reported state on.
        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(ScreenStateReceiver.isScreenOn());
    }

    @Test
    public void bootStartsTheRatingServiceThatPublishesWhileTheScreenIsOn() {
        final List<Integer> published = new ArrayList<>();
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 marks a broadcast that lacks the pending extra.
                published.add(intent.getIntExtra(AdReporter.EXTRA_PENDING, -1));
            }
        }, new IntentFilter(AdReporter.ACTION_COUNTER));
        // Calls the receiver directly to set the screen state to off before the service runs.
        new ScreenStateReceiver().onReceive(application, new Intent(Intent.ACTION_SCREEN_OFF));

        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // Boot makes the app start RatingService. The started intent is then reused to build the
        // service and run onHandleIntent by hand.
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(RatingService.class.getName(), started.getComponent().getClassName());
        RatingService service = Robolectric.buildService(RatingService.class, started).create().get();
        service.onHandleIntent(started);
        idle();
        assertEquals(Arrays.asList(0), published);

        // After a screen-on, running the service again publishes nothing new, so the list still
        // holds only the first 0.
        new ScreenStateReceiver().onReceive(application, new Intent(Intent.ACTION_SCREEN_ON));
        service.onHandleIntent(started);
        idle();
        assertEquals(Arrays.asList(0), published);
    }
}
