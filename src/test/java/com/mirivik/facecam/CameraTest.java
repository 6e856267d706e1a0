/*
 * Robolectric test of the camera preview lifecycle in MainActivity. It checks which camera opens
 * for a facing, how overlay graphics map frame coordinates when mirrored, and how switching
 * facing, hiding the view, and pausing and resuming release and reopen the device. The cameras
 * registered with ShadowCamera decide which id the controller picks for each facing.
 */
package com.mirivik.facecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

import com.fourthechelon.gogglesapp.camera.facedetectvision.camera.GraphicOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Registers a fake camera so the controller can find its id by facing. Each call needs a
     * distinct id.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Test
    public void previewRunsTheCameraOfTheAskedFacing() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        CameraPreviewController controller = activity.previewController;
        TextureView view = (TextureView) activity.findViewById(R.id.preview);
        GraphicOverlay overlay = (GraphicOverlay) activity.findViewById(R.id.overlay);

        // Firing the surface-ready callback by hand starts the preview. With the default facing
        // this opens id 1, the front camera.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        Camera front = controller.getCamera();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(front).isPreviewing());
        assertTrue(ReflectionHelpers.getField(front, "mErrorCallback") instanceof CameraErrorLogger);
        // The front camera's 640 wide frame is scaled onto the overlay and mirrored.
        FaceGraphic graphic = new FaceGraphic(activity, overlay, new AssetCatalog(activity));
        // The front frame is 640 wide, so scaleX(640) spans the full overlay width. Mirroring maps
        // x 0 to the right edge.
        assertEquals(overlay.getWidth(), graphic.scaleX(640), 0.01);
        assertEquals(overlay.getWidth(), graphic.translateX(0), 0.01);

        // The orientation set on the open camera must carry over to the camera opened after a
        // switch.
        controller.setDisplayOrientation(90);
        assertEquals(90, shadowOf(front).getDisplayOrientation());
        view.layout(0, 0, 100, 100);

        // Switching releases the front device before opening id 0. The back camera is not
        // mirrored, so x 0 maps to 0.
        controller.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        Camera back = controller.getCamera();
        assertTrue(shadowOf(front).isReleased());
        assertNotSame(front, back);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf(back).getDisplayOrientation());
        assertEquals(0, graphic.translateX(0), 0.01);

        // Hiding makes the view INVISIBLE rather than GONE, and showing restores it.
        controller.hidePreview();
        assertEquals(View.INVISIBLE, view.getVisibility());
        controller.showPreview();
        assertEquals(View.VISIBLE, view.getVisibility());

        // Pausing releases the camera and clears the controller's reference. Resuming opens a new
        // camera and restarts the preview.
        started.pause();
        assertTrue(shadowOf(back).isReleased());
        assertNull(controller.getCamera());
        started.resume();
        assertTrue(shadowOf(controller.getCamera()).isPreviewing());
    }
}
