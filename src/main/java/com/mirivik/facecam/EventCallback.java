/*
 * A callback that receives the ContextProvider of the event being handled.
 */
package com.mirivik.facecam;

public interface EventCallback {
    void onEvent(ContextProvider contextProvider);
}
