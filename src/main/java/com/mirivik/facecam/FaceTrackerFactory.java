/*
 * Supplies face trackers to a Mobile Vision MultiProcessor, which calls create once per newly
 * detected face. Every tracker is built from the same context, graphic overlay and asset catalog
 * given to the constructor.
 */
package com.mirivik.facecam;

import android.content.Context;

import com.fourthechelon.gogglesapp.camera.facedetectvision.camera.GraphicOverlay;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;

public class FaceTrackerFactory implements MultiProcessor.Factory {
    private GraphicOverlay mGraphicOverlay;

    private Context context;
    private AssetCatalog catalog;

    public FaceTrackerFactory(Context context, GraphicOverlay overlay, AssetCatalog catalog) {
        mGraphicOverlay = overlay;
        this.context = context;
        this.catalog = catalog;
    }

    public Tracker<Face> newFaceTracker(Face face) {
        // The detected face is not passed on; each tracker receives only the shared collaborators.
        return new FaceTracker(context, mGraphicOverlay, catalog);
    }

    @Override
    public Tracker create(Object face) {
        // The cast requires the processor to feed this factory Face items; any other type throws
        // ClassCastException.
        return newFaceTracker((Face) face);
    }
}
