/*
 * Reports whether an image load succeeded or failed, with no arguments.
 */
package com.mirivik.facecam;

interface ImageCallback {
    void onSuccess();

    void onError();
}
