// Stand-in for the web core's media player factory slot (com.uc.media.MediaPlayerFactoryRegistry): the factory
// page media is played with, the last one set.
package com.uc.media;

import com.uc.media.glue.MediaPlayerFactoryAdapter;

public final class MediaPlayerFactoryRegistry {
    private static volatile MediaPlayerFactoryAdapter factory;

    private MediaPlayerFactoryRegistry() {
    }

    public static void setFactory(MediaPlayerFactoryAdapter adapter) {
        factory = adapter;
    }
}
