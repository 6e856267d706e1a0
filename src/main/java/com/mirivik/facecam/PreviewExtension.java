package com.mirivik.facecam;

/**
 * A marker for what extends the preview.
 */
public interface PreviewExtension {
}
