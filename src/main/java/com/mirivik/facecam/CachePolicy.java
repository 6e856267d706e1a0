/*
 * Bit flags for network use. OFFLINE is 4, so policy 5 counts as offline-only and policy 3 does
 * not.
 */
package com.mirivik.facecam;

/**
 * Flags of how a load may use the network.
 */
class CachePolicy {
    static final int OFFLINE = 1 << 2;

    static boolean isOfflineOnly(int policy) {
        return (policy & OFFLINE) != 0;
    }
}
