/*
 * Tracks screen state from broadcasts, stamping lastOnTime for a decoded screen-on action and
 * lastOffTime for ACTION_SCREEN_OFF, each clearing the other. The times are static, so isScreenOn
 * can read them without an instance. isScreenOn is false only while the last on stamp is under two
 * seconds old; before any broadcast, or after an off event that resets it to 0, it returns true.
 */
package com.mirivik.facecam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver {
    private static final byte[] data = {74, 42, -74, 24, 18, -5, 19, 2, -1, 0, -49, 64, 10, 11, -10, 14, 11, -65, 56, 7,
            22, -6, 11, 4, -59, 42, -11, 20, -8, 5, 14, 22, -11, 4};
    private static int seed = 114;
    private static long lastOnTime = 0L;
    private static long lastOffTime = 0L;
    @Override
    public void onReceive(Context context, Intent intent) {
        byte key = (byte) data[9];
        if (intent.getAction().equals(decode(key, key, key).intern())) {
            lastOnTime = System.currentTimeMillis();
            lastOffTime = 0L;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            lastOnTime = 0L;
            lastOffTime = System.currentTimeMillis();
        }
    }

    public static boolean isScreenOn() {
        // With an on event at 10000 ms, a call at 11000 compares 9000 >= 10000 and returns false,
        // while one at 12500 compares 10500 >= 10000 and returns true.
        long twoSecondsAgo = System.currentTimeMillis() - 2000L;
        return twoSecondsAgo >= lastOnTime;
    }

    // Decodes an obfuscated string out of the data table
    private static String decode(byte lengthKey, byte valueKey, byte indexKey) {
        int index = 0;
        int value = valueKey * 4 + 97;
        byte[] table = ScreenStateReceiver.data;
        int length = 31 - lengthKey * 2;
        int position = 4 - indexKey * 2;
        byte[] bytes = new byte[length];
        if (table == null) {
            int previous = position;
            position++;
            value = previous + length - 5;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (++index == length) {
                return new String(bytes, 0);
            }
            byte step = table[position];
            position++;
            value = value + step - 5;
        }
    }
}
