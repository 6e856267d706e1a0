/*
 * Counts shakes from a three-axis sensor. A reading counts as a shake when the sum of its axes
 * differs by more than 15 from the sum stored at the last counted shake. Consecutive shakes must
 * come less than 750 ms apart, and a slower one resets everything. The third counted shake calls
 * the listener with the rounded force, then resets. The listener must be set before that point,
 * since it is called without a null check.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {

    public interface OnShakeListener {
        void onShake(int count);
    }

    private OnShakeListener shakeListener;
    private Context context;

    private long firstShakeTime = 0;

    private long lastShakeTime;

    private int shakeCount = 0;

    private float lastX = 0;

    private float lastY = 0;

    private float lastZ = 0;

    public ShakeDetector(Context context) {
        this.context = context;
    }

    public void setShakeListener(OnShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float sensorX = sensorEvent.values[0];
        float sensorY = sensorEvent.values[1];
        float sensorZ = sensorEvent.values[2];

        // Last values start at 0, so after a reset a reading of (3, 4, 12) gives force 19 and
        // counts. Between shakes, readings are compared with the last counted one, not with the
        // previous event.
        float shakeForce = Math.abs(sensorX + sensorY + sensorZ - lastX - lastY - lastZ);

        if (shakeForce > 15) {
            // lastShakeTime still holds the previous shake's time.
            long shakeTime = System.currentTimeMillis();

            // The first shake sets lastShakeTime to now, so its elapsed time is 0 and it always
            // counts.
            if (firstShakeTime == 0) {
                firstShakeTime = shakeTime;
                this.lastShakeTime = shakeTime;
            }

            long elapsedShakeTime = shakeTime - this.lastShakeTime;

            // Shakes at 0, 500 and 1000 ms reach 3 and fire. A second shake at 900 ms instead
            // resets the count, and that shake itself is not counted.
            if (elapsedShakeTime < 750) {
                this.lastShakeTime = shakeTime;
                shakeCount ++;

                lastX = sensorX;
                lastY = sensorY;
                lastZ = sensorZ;

                if (shakeCount >= 3) {
                    shakeListener.onShake(Math.round(shakeForce));
                    resetShake();
                }
            } else {
                resetShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    private void resetShake() {
        firstShakeTime = 0;
        shakeCount = 0;
        lastShakeTime = 0;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }
}
