/*
 * Callback that reports a switch between the on and off states.
 */
package com.mirivik.facecam;

interface ToggleListener {
    void onToggle(boolean on);
}
