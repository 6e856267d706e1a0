/*
 * Lets any code close an activity through an in-process broadcast. register attaches a new
 * receiver for one activity, and broadcastFinish sends the matching action so that every
 * registered receiver calls finish. Both sides build the action with decode from the same key,
 * data[1] - 1, which keeps them paired.
 */
package com.mirivik.facecam;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public final class FinishActivityReceiver extends BroadcastReceiver {

    /**
     * Source table for decode; each character of the action adds the next entry to the previous
     * character.
     */
    private static final byte[] data = {40, 1, 21, -98, 12, -2, -63, 51, 2, 17, -11, 6, -1, -64, 70, -12, 1, 10, -69, 19,
            34, 17, -11, 6, -1};
    private static int seed = 129;

    private Activity activity;

    public FinishActivityReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Any exception from finish is caught and ignored, so a receiver whose activity is
            // already gone fails silently.
            activity.finish();
        } catch (Exception ex) {

        }
    }

    /**
     * Returns the receiver, which the activity unregisters when it is destroyed.
     */
    public static FinishActivityReceiver register(Activity activity) {
        FinishActivityReceiver receiver = new FinishActivityReceiver(activity);
        // Must match the key in broadcastFinish; if one changes alone, the broadcast no longer
        // reaches the receiver.
        byte key = (byte) (data[1] - 1);
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(receiver, new IntentFilter(decode(key, key, key).intern()));
        return receiver;
    }

    public static void broadcastFinish(Context context) {
        byte key = (byte) (data[1] - 1);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(decode(key, key, key).intern()));
    }

    // Decodes an obfuscated string out of the data table
    private static String decode(byte indexKey, short lengthKey, int valueKey) {
        int value = 99 - valueKey * 2;
        int length = 22 - lengthKey * 2;
        byte[] table = FinishActivityReceiver.data;
        int position = 3 - indexKey * 3;
        int index = 0;
        byte[] bytes = new byte[length];
        int last = length - 1;
        if (table == null) {
            value += last;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index++ == last) {
                return new String(bytes, 0);
            }
            position++;
            value += table[position];
        }
    }
}
