// Stand-in for Google Play services vision (not served here): one detected face.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public class Face {
    private final int id;
    private final PointF position;
    private final float width;
    private final float height;
    private final float isSmilingProbability;

    public Face(int id, PointF position, float width, float height, float isSmilingProbability) {
        this.id = id;
        this.position = position;
        this.width = width;
        this.height = height;
        this.isSmilingProbability = isSmilingProbability;
    }

    public int getId() {
        return id;
    }

    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getIsSmilingProbability() {
        return isSmilingProbability;
    }
}
