/*
 * Declares a decoder that turns a Uri into a DecodeResult, along with the exception and result
 * types it uses. DecodeResult carries the input stream to read, whether it came from cache, and a
 * load time. Its constructor rejects a null stream with IllegalArgumentException.
 */
package com.mirivik.facecam;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface ImageDecoder {
    DecodeResult decode(Uri uri, int i) throws IOException;

    class DecodeException extends IOException {
        final boolean retryable;
        final int responseCode;

        public DecodeException(String message, int networkPolicy, int responseCode) {
            super(message);
            // Retryability is derived from networkPolicy alone. responseCode is only stored.
            this.retryable = CachePolicy.isOfflineOnly(networkPolicy);
            this.responseCode = responseCode;
        }
    }

    class DecodeResult {
        final Bitmap bitmap;
        final boolean fromCache;
        /**
         * loadedAt is stored as given, so its unit and clock are set by whoever builds the result.
         */
        final long loadedAt;
        final InputStream stream;

        public DecodeResult(InputStream stream, boolean fromCache, long loadedAt) {
            if (stream == null) {
                throw new IllegalArgumentException("Stream may not be null.");
            }
            this.stream = stream;
            // This is the class's only constructor, so bitmap stays null and callers read the
            // image from the stream.
            this.bitmap = null;
            this.fromCache = fromCache;
            this.loadedAt = loadedAt;
        }

        public InputStream getStream() {
            return stream;
        }

        @Deprecated
        public Bitmap getBitmap() {
            return bitmap;
        }

        public long getLoadedAt() {
            return loadedAt;
        }
    }
}
