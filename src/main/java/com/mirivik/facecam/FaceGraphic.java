/*
 * Draws one tracked face on a GraphicOverlay, either as a sprite bitmap or as a coloured dot and
 * box, with an optional smile score above and to the right. updateFace stores the latest Face in a
 * volatile field and asks for a redraw, and draw reads that field once per frame. The sprite set,
 * the colour rotation, the bitmap cache keyed by face id and the next-sprite index are static, so
 * all instances share them. New faces take sprites in turn, and once the last sprite is handed out
 * the rotation restarts and every face gets a fresh one.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.fourthechelon.gogglesapp.camera.facedetectvision.camera.GraphicOverlay;
import com.google.android.gms.vision.face.Face;

import java.util.HashMap;

public class FaceGraphic extends GraphicOverlay.Graphic {

    private Context context;

    private static final int[] colors = new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW};

    /**
     * Advanced before use, so the first instance gets CYAN at index 1, the sixth gets YELLOW and
     * the seventh wraps to BLUE.
     */
    private static int colorIndex = 0;

    private Paint fillPaint;
    private Paint textPaint;
    private Paint strokePaint;
    private int faceId;
    private float smilingScore;
    /**
     * updateFace writes this and draw reads it, possibly on different threads; draw copies it to a
     * local so one frame sees a single Face.
     */
    private volatile Face face;
    private static SpriteSet spriteSet;
    private boolean useBitmap = false;
    private Bitmap bitmap;
    private static HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    private static int bitmapIndex = 0;

    FaceGraphic(Context context, GraphicOverlay overlay, SpriteSet faceSpriteSet) {
        super(overlay);
        this.context = context;
        // The first non-null set wins; sets passed to later instances are ignored for drawing.
        if (FaceGraphic.spriteSet == null) {
            FaceGraphic.spriteSet = faceSpriteSet;
        }

        colorIndex = (colorIndex + 1) % colors.length;
        int baseColor = colors[colorIndex];

        fillPaint = new Paint();
        fillPaint.setColor(baseColor);

        textPaint = new Paint();
        textPaint.setColor(baseColor);
        textPaint.setTextSize(40.0f);

        strokePaint = new Paint();
        strokePaint.setColor(baseColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5.0f);

        // The decision rests on the count of the set passed in; the text switches to the sprite
        // text colour so it stays readable over the bitmap.
        if (faceSpriteSet.getCount() != 0) {
            useBitmap = true;
            textPaint.setColor(context.getResources().getColor(R.color.sprite_text));
        }
    }

    void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    void updateFace(Face face) {
        this.face = face;
        setFaceId(face.getId());
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Face face = this.face;
        if (face == null) {
            return;
        }

        // Position is the face's top-left corner, so adding half the size gives its centre before
        // it is mapped into view coordinates.
        float x = translateX(face.getPosition().x + face.getWidth() / 2);
        float y = translateY(face.getPosition().y + face.getHeight() / 2);

        float w = scaleX(face.getWidth() / 2);
        float h = scaleY(face.getHeight() / 2);

        float left = x - w;
        float top = y - h;
        float right = x + w;
        float bottom = y + h;

        // Maps a probability of 0 to 1 onto 5 to 10; 0.5 gives 7.5, shown as "7.50". The vision
        // library reports -1 when the probability was not computed, which gives 0 and shows "--".
        smilingScore = (1 + face.getIsSmilingProbability()) * 5.0f;

        boolean isDebug = context.getResources().getBoolean(R.bool.show_smile);

        if (isDebug) {
            String smileProbability = smilingScore == 0.0 ? "--" : String.format("%.2f", smilingScore);
            String smileState = context.getResources().getString(R.string.smile) + " " + smileProbability;
            canvas.drawText(smileState, x + 50.0f, y - 50.0f, textPaint);
        }

        if (useBitmap) {
            // Face image
            if (bitmapCache.containsKey(face.getId())) {
                bitmap = bitmapCache.get(face.getId());
            } else {
                // Raw face width and height are used, not scaleX or scaleY, and the int cast
                // truncates, so a face smaller than 1 unit gives a zero size that
                // createScaledBitmap rejects.
                int bitmapResId = spriteSet.getDrawableId(bitmapIndex);

                // Resize bitmap to fit face size
                Bitmap sourceBitmap = BitmapFactory.decodeResource(context.getResources(), bitmapResId);
                bitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) face.getWidth(), (int) face.getHeight(), false);
                bitmapCache.put(face.getId(), bitmap);

                // With 3 sprites, the first three new faces get sprites 0, 1 and 2. After the
                // third, the index returns to 0 and the cache is emptied, so every face picks
                // again on its next draw.
                if (bitmapIndex < spriteSet.getCount() - 1) {
                    bitmapIndex++;
                } else {
                    bitmapIndex = 0;
                    bitmapCache.clear();
                }
            }
            canvas.drawBitmap(bitmap, left, top, null);
        } else {
            // The plain drawing is a 10-pixel dot at the centre plus a 5-pixel stroked box around
            // the face.
            canvas.drawCircle(x, y, 10.0f, fillPaint);
            canvas.drawRect(left, top, right, bottom, strokePaint);
        }
    }
}
