/*
 * Builds the face camera screen in onCreate. It registers a finish receiver and a screen on/off
 * receiver, then sets up the front camera preview through CameraPreviewController with this
 * activity as its callback. It builds a face MultiProcessor from FaceTrackerFactory over the
 * overlay and catalog, attaches a MediaPagerAdapter with one visible page, and adds a banner view.
 * The preview follows onResume and onPause, and onDestroy releases the processor and both
 * receivers.
 */
package com.mirivik.facecam;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fourthechelon.gogglesapp.camera.facedetectvision.camera.GraphicOverlay;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.face.Face;

/**
 * The camera preview with sprites over the tracked faces, the sprite and sound pager and a banner.
 */
public class MainActivity extends Activity implements CameraCallback, PlaybackHost {
    private final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();
    private FinishActivityReceiver finishReceiver;
    private GraphicOverlay overlay;
    CameraPreviewController previewController;
    MultiProcessor<Face> faceProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        finishReceiver = FinishActivityReceiver.register(this);
        // Screen on and off broadcasts reach only receivers registered at run time, so this one is
        // registered here.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStateReceiver, screenFilter);

        overlay = findViewById(R.id.overlay);
        // One catalog feeds both the face trackers and the pager.
        AssetCatalog catalog = new AssetCatalog(this);
        previewController = new CameraPreviewController(this);
        previewController.setupPreview(R.id.preview, R.color.preview_background,
                Camera.CameraInfo.CAMERA_FACING_FRONT, this);
        faceProcessor = new MultiProcessor.Builder<Face>(new FaceTrackerFactory(this, overlay, catalog)).build();

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new MediaPagerAdapter(this, pager, 1, catalog, null));

        BannerAdFactory banner = new BannerAdFactory(this);
        banner.adUnitId = getString(R.string.banner_ad_unit_id);
        ((ViewGroup) findViewById(R.id.banner)).addView(banner.createView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        previewController.startPreview();
    }

    @Override
    protected void onPause() {
        previewController.stopPreview();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        faceProcessor.release();
        unregisterReceiver(screenStateReceiver);
        // finishReceiver was registered with LocalBroadcastManager, so it must be removed there
        // rather than with unregisterReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public void onPreviewStarted(int frameWidth, int frameHeight, int facing) {
        // Hands the frame size and facing to the overlay so its graphics scale and mirror to the
        // view.
        overlay.setCameraInfo(frameWidth, frameHeight, facing);
    }

    @Override
    public void setPlaybackActive(boolean active) {
        if (active) {
            // Keeps the screen on only while playback is active; clearing the flag lets the normal
            // timeout apply again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
