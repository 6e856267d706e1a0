// Stand-in for Google Play services vision (not served here). Detection itself is the service's and is
// not rebuilt: only the detections handed on to a processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        /**
         * Takes only the items, while the library's constructor also takes frame metadata and an
         * operational flag.
         */
        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
