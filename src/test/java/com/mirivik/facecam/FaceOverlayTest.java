/*
 * Native-graphics tests of the face overlay. Detections go straight into the activity's face
 * processor, the overlay is drawn into an offscreen bitmap, and pixel alpha shows where a sprite
 * or an outline box was painted. Whether a tracked face is added, removed or restored depends on
 * what each detection batch contains.
 */
package com.mirivik.facecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.SparseArray;

import com.fourthechelon.gogglesapp.camera.facedetectvision.camera.GraphicOverlay;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.face.Face;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceOverlayTest {
    private MainActivity activity;
    private GraphicOverlay overlay;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        overlay = (GraphicOverlay) activity.findViewById(R.id.overlay);
    }

    /**
     * Keys each face by its id, so a repeated id replaces the earlier face in the same batch.
     */
    private void detect(Face... faces) {
        SparseArray<Face> items = new SparseArray<>();
        for (Face face : faces) {
            items.put(face.getId(), face);
        }
        activity.faceProcessor.receiveDetections(new Detector.Detections<>(items));
    }

    private Bitmap drawOverlay() {
        // The new bitmap starts fully transparent, so any pixel with alpha 255 was painted by the
        // overlay.
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Face face(int id, float x, float y) {
        // Every test face is 60 by 60 at the given position.
        return new Face(id, new PointF(x, y), 60, 60, 0.5f);
    }

    @Test
    public void trackedFacesGetSpritesOrBoxesAtTheirPlace() {
        detect(face(1, 20, 20));
        Bitmap bitmap = drawOverlay();
        // The sprite covers the face, where a box would leave (40, 40) empty.
        assertEquals(255, Color.alpha(bitmap.getPixel(40, 40)));
        // Far away from the face the bitmap stays transparent.
        assertEquals(0, Color.alpha(bitmap.getPixel(150, 150)));

        // An empty sprite set makes FaceGraphic draw a box instead. getDrawableId throws, so any
        // attempt to read a sprite fails the test.
        SpriteSet noSprites = new SpriteSet() {
            public int getCount() { return 0; }
            public int getDrawableId(int index) { throw new AssertionError(); }
        };
        overlay.add(new FaceGraphic(activity, overlay, noSprites) {{ updateFace(face(2, 100, 100)); }});
        bitmap = drawOverlay();
        // The box edges at 130 and 100 are painted, while its centre at 115 stays clear.
        assertEquals(255, Color.alpha(bitmap.getPixel(130, 130)));
        assertEquals(255, Color.alpha(bitmap.getPixel(100, 130)));
        assertEquals(0, Color.alpha(bitmap.getPixel(115, 115)));
    }

    @Test
    public void aMissingFaceLeavesTheOverlayAndComesBack() {
        detect(face(1, 20, 20));
        // An empty batch removes the tracked face. A later batch with the same id shows it again,
        // and release clears it once more.
        detect();
        assertEquals(0, Color.alpha(drawOverlay().getPixel(50, 50)));
        detect(face(1, 20, 20));
        assertEquals(255, Color.alpha(drawOverlay().getPixel(50, 50)));
        activity.faceProcessor.release();
        assertEquals(0, Color.alpha(drawOverlay().getPixel(50, 50)));
    }
}
