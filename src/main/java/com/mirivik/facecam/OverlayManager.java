/*
 * A namespace for the empty Overlay marker interface only.
 */
package com.mirivik.facecam;

public class OverlayManager {
    /**
     * An overlay that OverlayCallback is told of.
     */
    public interface Overlay {
    }
}
