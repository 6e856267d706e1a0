/*
 * Keeps counters in shared preferences under key names rebuilt at runtime from keyBytes, and uses
 * them to pick an item from a list. commit stores the list size as the count and, once, a starting
 * position that skips the given percent of items. addCount moves that position forward, capped at
 * the count, and raises a flag that consumeUpdatedFlag reads and clears. getItem returns the item
 * at that position, and an optional prefKey suffix keeps separate counter sets.
 */
package com.mirivik.facecam;

import android.content.Context;

import java.util.List;

public class ShowCounter<T> extends CounterBase {
    private static final byte[] keyBytes = new byte[]{72, 76, 114, -51, 5, -5, 19, -11, 7, 2, -3, 12, -8, 6, 1, 9, -18, -5, 5, -11, 11, 8, -11};
    private static int key = 177 + (byte)59;
    /**
     * Starts null and nothing in this class assigns it, so the instance methods use the unprefixed
     * keys.
     */
    private String prefKey = null;
    private Context context;
    private List<T> items;
    private int percent;

    public ShowCounter(Context context) {
        this.context = context;
    }

    public ShowCounter<T> setItems(List<T> items) {
        this.items = items;
        return this;
    }

    public ShowCounter setPercent(int percent) {
        this.percent = percent;
        return this;
    }

    public static void increment(Context context) {
        incrementFor(context, null);
    }

    public static void incrementFor(Context context, String prefKey) {
        addCount(context, 1, prefKey);
    }

    public static void addCount(Context context, int count) {
        addCount(context, count, null);
    }

    public static void addCount(Context context, int count, String prefKey) {
        int totalCount = getCount(context, prefKey) ;

        byte seed = (byte)(key & 0x17);
        String theKey = decodeString(seed, (byte)(seed - 4), keyBytes[8]);

        // Reads the stored position, defaulting to the count when absent, and adds count; e.g.
        // count 10, stored 9, adding 3 gives 12, cut back to 10 below.
        int newCount = getPreferences(context).getInt(buildKey(prefKey, theKey), totalCount) + count;

        if (newCount > totalCount) {
            newCount = totalCount;
        }

        seed = (byte)(key & 0x17);
        theKey = decodeString(seed, (byte)(seed - 4), keyBytes[8]);
        putInt(context, buildKey(prefKey, theKey), newCount);

        putBoolean(context, decodeString(keyBytes[20], keyBytes[8], keyBytes[9]), true);
    }

    public static boolean consumeUpdatedFlag(Context context) {
        final String theKey = decodeString(keyBytes[20], keyBytes[8], keyBytes[9]);
        // Reads and then clears the flag, so it reports true once per run of addCount calls.
        boolean updated = getPreferences(context).getBoolean(theKey, false);
        putBoolean(context, decodeString(keyBytes[20], keyBytes[8], keyBytes[9]), false);

        return updated;
    }

    public ShowCounter commit() {
        return commit(true);
    }

    public ShowCounter commit(boolean pollReporter) {
        if (items != null) {
            int count = items.size();
            // Integer division rounds the skipped share down; e.g. 10 items at percent 25 give 10
            // - 2 = 8.
            final int newKey = count - (percent * count / 100);
            putInt(context, buildKey(prefKey, decodeString((byte)(keyBytes[11] + 1), keyBytes[11], keyBytes[13])), newKey);

            // Rewrites the count when the list size changed or when the unprefixed stored position
            // is absent.
            if (count != getCount(context, prefKey) || isUnset(context)) {
                putInt(context, buildKey(prefKey, decodeString((byte)(keyBytes[14] - 1), keyBytes[14], (byte)(keyBytes[14] + 3))), count);

                // Seeds the stored position only if it is absent, so an existing position survives
                // a change in list size.
                if (!hasKey(context, prefKey)) {
                    byte seed = (byte)(key & 0x17);
                    final String theKey = decodeString(seed, (byte)(seed - 4), keyBytes[8]);
                    putInt(context, buildKey(prefKey, theKey), newKey);
                }
            }

            if (pollReporter) {
                AdReporter.refresh(context);
                // Calls notifyChanged only while the stored position differs from the count.
                if (hasChanged(context, prefKey)) {
                    AdReporter.notifyChanged(context);
                }
            }
        }

        return this;
    }

    public static int getRemaining(Context context) {
        // Pending is count minus stored, so remaining equals the stored position itself.
        return getCount(context) - getPending(context);
    }

    public static int getRemaining(Context context, String prefKey) {
        return getCount(context, prefKey) - getPending(context, prefKey);
    }

    public static int getCount(Context context) {
        return getCount(context, null);
    }

    public static int getCount(Context context, String prefKey) {
        return getPreferences(context).getInt((buildKey(prefKey, decodeString((byte)(keyBytes[14] - 1), keyBytes[14], (byte)(keyBytes[14] + 3)))), 0);
    }

    public static int getPending(Context context) {
        return getCount(context) - getStored(context);
    }

    public static int getPending(Context context, String prefKey) {
        return getCount(context, prefKey) - getStored(context, prefKey) ;
    }

    public static int getStored(Context context) {
        return getStored(context, null);
    }

    public static int getStored(Context context, String prefKey) {
        byte seed = (byte)(key & 0x17);
        String theKey = decodeString(seed, (byte)(seed - 4), keyBytes[8]);
        theKey = buildKey(prefKey, theKey);

        // Falls back to the count when no position was stored, so an unset counter reads as having
        // none pending.
        return getPreferences(context).getInt(theKey, getCount(context, prefKey));
    }

    public T get() {
        return getItem(null);
    }

    public T getItem(String prefKey) {
        final int remaining = getRemaining(context, prefKey);
        // Remaining is a 1-based position: with 10 items and a stored 8 this returns items.get(7),
        // while 0 or anything above the size gives null.
        return isValidIndex(remaining) ? items.get(remaining - 1) : null;
    }

    public static boolean hasChanged(Context context, String prefKey) {
        return getCount(context, prefKey) != getStored(context, prefKey);
    }

    public static boolean hasChanged(Context context) {
        return hasChanged(context, null);
    }

    private static boolean isUnset(Context context) {
        return isUnset(context, null);
    }

    private static boolean isUnset(Context context, String prefKey) {
        byte seed = (byte)(key & 0x17);
        String theKey = decodeString(seed, (byte)(seed - 4), keyBytes[8]);
        return !getPreferences(context).contains(buildKey(prefKey, theKey));
    }

    public static boolean hasKey(Context context, String prefKey) {
        byte seed = (byte)(key & 0x17);
        String theKey = decodeString(seed, (byte)(seed - 4), keyBytes[8]);
        return getPreferences(context).contains(buildKey(prefKey, theKey));
    }

    private boolean isValidIndex(int index) {
        return index > 0 && index <= items.size();
    }

    private static String buildKey(String prefKey, String key) {
        // A null prefKey keeps the base key; otherwise a decoded separator and the prefKey are
        // appended.
        return prefKey == null ? key : key + decodeString(keyBytes[6], (byte)(keyBytes[6] + 3), (byte)(keyBytes[14] - 1)) + prefKey;
    }

    // Rebuilds an obfuscated string by walking the delta table in keyBytes.
    private static String decodeString(short keySeed, byte target, int length)  {
        // The first byte is 117 minus target; each following byte subtracts keys[keySeed + 4 + i]
        // from the one before, for length + 1 bytes in total.
        int j = 117 - target;
        int seedVal = (int)keySeed + 4;
        byte[] keys = keyBytes;

        byte[] buffer = new byte[length + 1];
        int max = buffer.length - 1;

        if (keys == null) {
            j += -max; seedVal += 1;
        }

        for (int i = 0; ; i++, seedVal++) {
            buffer[i] = (byte)j;

            if (i == max) {
                break;
            }

            j += -keys[seedVal];
        }

        // The hibyte-0 constructor maps each byte to one char with a zero high byte; intern
        // returns the pooled copy of equal strings.
        return (new String(buffer, 0)).intern();
    }
}
