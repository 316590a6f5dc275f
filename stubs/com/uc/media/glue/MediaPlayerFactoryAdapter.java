// Stand-in for the web core's media glue (com.uc.media.glue.MediaPlayerFactoryAdapter): the SDK's player
// factory as the core's media part takes it.
package com.uc.media.glue;

import com.uc.webview.export.media.MediaPlayerFactory;

public final class MediaPlayerFactoryAdapter {
    private final MediaPlayerFactory factory;

    public MediaPlayerFactoryAdapter(MediaPlayerFactory factory) {
        this.factory = factory;
    }
}
