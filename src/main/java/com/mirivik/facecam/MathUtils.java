/*
 * Integer helpers that round a value down to a multiple of a step.
 */
package com.mirivik.facecam;

public class MathUtils {
    /**
     * Rounds down to a multiple: alignDown(13, 4) returns 12.
     */
    public static int alignDown(int size, int alignment) {
        int mod = size % alignment;
        return (mod == 0) ? size : size - mod;
    }

    /**
     * Example: clampIndex(17, 5, 2) rounds 17 down to 15, then caps it at 2 * 5 = 10 and returns
     * 10.
     */
    public static int clampIndex(int value, int factor, int max) {
        return Math.min(max * factor, (value / factor) * factor);
    }
}
