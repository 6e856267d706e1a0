/*
 * Forwards each event to EventDispatcher with the provider's context.
 */
package com.mirivik.facecam;

public class EventHandler implements EventCallback {
    @Override
    public void onEvent(ContextProvider contextProvider) {
        EventDispatcher.dispatch(contextProvider.getContext());
    }
}
