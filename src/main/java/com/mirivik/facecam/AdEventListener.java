/*
 * Contract for a handler that receives an AdEvent and may throw any exception.
 */
package com.mirivik.facecam;

public interface AdEventListener {
    void handle(AdEvent event) throws Exception;
}
