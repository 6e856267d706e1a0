/*
 * Follows one detected face for the vision detector, owning one FaceGraphic built from the given
 * sprite set. onNewItem only records the id. Each update adds the graphic to the overlay and hands
 * it the new Face, and a missing or finished face removes it again.
 */
package com.mirivik.facecam;

import android.content.Context;

import com.fourthechelon.gogglesapp.camera.facedetectvision.camera.GraphicOverlay;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;

public class FaceTracker extends Tracker<Face> {
    private GraphicOverlay overlay;
    private FaceGraphic faceGraphic;

    @Override
    public void onNewItem(int faceId, Face item) {
        onFaceNew(faceId, item);
    }

    @Override
    public void onUpdate(Detector.Detections<Face> detectionResults, Face face) {
        onFaceUpdate(detectionResults, face);
    }

    FaceTracker(Context context, GraphicOverlay overlay, SpriteSet spriteSet) {
        this.overlay = overlay;
        faceGraphic = new FaceGraphic(context, overlay, spriteSet);
    }

    public void onFaceNew(int faceId, Face item) {
        faceGraphic.setFaceId(faceId);
    }

    public void onFaceUpdate(Detector.Detections<Face> detectionResults, Face face) {
        // add runs on every update, so a graphic removed by onMissing comes back as soon as the
        // face is detected again.
        overlay.add(faceGraphic);
        faceGraphic.updateFace(face);
    }

    @Override
    public void onMissing(Detector.Detections<Face> detectionResults) {
        overlay.remove(faceGraphic);
    }

    @Override
    public void onDone() {
        overlay.remove(faceGraphic);
    }
}
