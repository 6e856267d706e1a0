/*
 * Robolectric tests for standalone helpers: the accelerometer shake detector, the permission and
 * connectivity checks, image view actions, decode results, and the integer rounding helpers. Each
 * test builds its subject directly against the application context. Callbacks are recorded as
 * strings in the shared calls list.
 */
package com.mirivik.facecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChecksTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /**
     * Feeds one accelerometer reading with only an x component, so the detector sees force on a
     * single axis.
     */
    private void shake(ShakeDetector detector, float x) {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        detector.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[]{x, 0, 0}).build());
    }

    @Test
    public void threeQuickStrongReadingsAreAShake() throws Exception {
        ShakeDetector detector = new ShakeDetector(application);
        detector.setShakeListener(new ShakeDetector.OnShakeListener() {
            public void onShake(int count) { calls.add("shake " + count); }
        });
        // Across readings of 20, 5, 0 and 30.4 the listener fires exactly once, with count 30.
        shake(detector, 20);
        shake(detector, 5);
        shake(detector, 0);
        shake(detector, 30.4f);
        assertEquals(Arrays.asList("shake 30"), calls);

        // Two readings, a pause of over 750 ms, then three more produce no second shake. Readings
        // split by the pause do not add up.
        shake(detector, 20);
        shake(detector, 0);
        // The detector reads the wall clock.
        Thread.sleep(760);
        shake(detector, 20);
        shake(detector, 0);
        shake(detector, 20);
        assertEquals(1, calls.size());
    }

    @Test
    public void permissionAndConnectivityChecks() throws Exception {
        String[] permissions = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECEIVE_BOOT_COMPLETED",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_COARSE_LOCATION"};
        // With all six permissions granted, check returns false. Denying ACCESS_WIFI_STATE alone
        // makes it return true.
        shadowOf(application).grantPermissions(permissions);
        assertFalse(new PermissionChecker().check(application));
        shadowOf(application).denyPermissions("android.permission.ACCESS_WIFI_STATE");
        assertTrue(new PermissionChecker().check(application));

        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network makes both isAvailable and isConnected true. A null active
        // network makes both false.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ConnectivityChecker checker = new ConnectivityChecker();
        assertTrue(checker.isAvailable(application));
        assertTrue(checker.isConnected(application));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(checker.isAvailable(application));
        assertFalse(checker.isConnected(application));
    }

    /**
     * Builds an action on the given view with the given error resource id and error drawable. Its
     * callback logs success or error into calls.
     */
    private ImageViewAction action(ImageView view, int errorResId, Drawable errorDrawable) {
        return new ImageViewAction(new ImageLoader(application), view, new ImageRequest(), 0, 0, errorResId,
                errorDrawable, "key", null, new ImageCallback() {
            public void onSuccess() { calls.add("success"); }
            public void onError() { calls.add("error"); }
        }, true);
    }

    @Test
    public void imageActionsPutTheirResultOnTheView() {
        ImageView view = new ImageView(application);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A completed load puts the bitmap on the view wrapped in a BitmapDrawable.
        action(view, 0, null).complete(bitmap, ImageLoader.LoadedFrom.NETWORK);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());

        ColorDrawable errorDrawable = new ColorDrawable();
        // On error, a non-zero error resource id is used before the drawable. With id 0 the
        // drawable is used. With neither, the view keeps the image it already had.
        action(view, R.drawable.page_1, errorDrawable).error();
        assertEquals(R.drawable.page_1, shadowOf(view.getDrawable()).getCreatedFromResId());
        action(view, 0, errorDrawable).error();
        assertSame(errorDrawable, view.getDrawable());
        action(view, 0, null).error();
        assertSame(errorDrawable, view.getDrawable());
        // Every completion and error reaches the callback, even when the view is left unchanged.
        assertEquals(Arrays.asList("success", "error", "error", "error"), calls);

        // After cancel, complete and error add nothing to calls. A null result still throws, so
        // that check runs whether or not the action was cancelled.
        ImageViewAction cancelled = action(view, 0, null);
        cancelled.cancel();
        cancelled.complete(bitmap, ImageLoader.LoadedFrom.MEMORY);
        cancelled.error();
        assertEquals(4, calls.size());
        try {
            cancelled.complete(null, ImageLoader.LoadedFrom.MEMORY);
            fail();
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().startsWith("Attempted to complete action with no result!"));
        }
    }

    @Test
    public void decodeResultsNeedAStreamAndRetryFollowsTheOfflinePolicy() {
        try {
            // A null stream is rejected when the result is constructed. An empty stream gives a
            // null bitmap instead of throwing.
            new ImageDecoder.DecodeResult(null, false, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertNull(new ImageDecoder.DecodeResult(new java.io.ByteArrayInputStream(new byte[0]), true, 5).getBitmap());
        // A decode failure is retryable under the OFFLINE policy with status 504, but not with
        // policy 0 and status 500.
        assertTrue(new ImageDecoder.DecodeException("offline", CachePolicy.OFFLINE, 504).retryable);
        assertFalse(new ImageDecoder.DecodeException("online", 0, 500).retryable);
    }

    @Test
    public void mathRoundsDownToMultiplesAndClamps() {
        // alignDown(13, 4) gives 12, and an exact multiple such as 12 stays the same.
        // clampIndex(17, 4, 3) gives 12 and clampIndex(9, 4, 3) gives 8, both multiples of 4.
        assertEquals(12, MathUtils.alignDown(13, 4));
        assertEquals(12, MathUtils.alignDown(12, 4));
        assertEquals(12, MathUtils.clampIndex(17, 4, 3));
        assertEquals(8, MathUtils.clampIndex(9, 4, 3));
    }
}
