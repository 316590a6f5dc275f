// Stand-in for the web core's external image decoder table (com.uc.aosp.android.webkit.ExtImageDecoderRegistry):
// keeps each registered decoder's parameters and callbacks by format.
package com.uc.aosp.android.webkit;

import android.webkit.ValueCallback;

import java.util.HashMap;

public final class ExtImageDecoderRegistry {
    private static final ExtImageDecoderRegistry INSTANCE = new ExtImageDecoderRegistry();
    private final HashMap<Integer, Object[]> decoders = new HashMap<>();

    private ExtImageDecoderRegistry() {
    }

    public static ExtImageDecoderRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int format, String version, String decoderPath, String dependedPath,
            String[] filenameExtension, int headerLength, boolean progressiveDecode, String[] mime, int sniffOffset,
            ValueCallback callback1, ValueCallback callback2) {
        // Only records the arguments by format, so a second registration for a format replaces the
        // first; nothing here decodes images or calls either callback.
        decoders.put(format, new Object[] {version, decoderPath, dependedPath, filenameExtension, headerLength,
                progressiveDecode, mime, sniffOffset, callback1, callback2});
    }
}
