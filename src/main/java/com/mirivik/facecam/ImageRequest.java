package com.mirivik.facecam;

/**
 * The image that an action loads.
 */
class ImageRequest {
}
