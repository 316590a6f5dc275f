/*
 * Creates an encoder for a given format; the result's type depends on the implementation.
 */
package app.media;

import android.media.MediaFormat;

public interface EncoderFactory {
    Object createEncoder(MediaFormat mediaFormat) throws Throwable;
}
