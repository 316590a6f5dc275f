// Stand-in for the video SDK's media-node context (mediafw.MediaContext): what a media node may ask of the pipeline
// that hosts it (its id and names, messages, progress, errors, end of stream, state and port events, thread checks).
// The pipeline's own node host (mediafw.impl.AbstractMediaNodeHost) implements it.
package com.taobao.taopai.mediafw;

import com.taobao.taopai.exception.CalledFromWrongThreadException;

public abstract class MediaContext {
    public abstract int getID();

    public abstract String getName();

    public abstract String getLongName();

    public abstract void postMessage(int what, int arg);

    public abstract void postCallback(Runnable callback);

    public abstract void sendProgress(float fraction);

    public abstract void sendError(Throwable error, int errorCode);

    public abstract void notifySourcePortEndOfStream(int port);

    public abstract void onStateChanged(MediaNode.State state);

    public abstract void onSinkPortConfigured(int port);

    public abstract void onSourcePortConfigured(int port);

    public abstract void threadGuard() throws CalledFromWrongThreadException;
}
