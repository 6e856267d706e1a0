package com.mirivik.facecam;

/**
 * The common type of every ad object: providers, holders and banners.
 */
public interface AdEvent {
}
