// Stand-in for the video SDK's native IO context (media.ff.IOContext): the file or descriptor a native muxer writes
// through. There is no native library here, so acquire hands out no native handle.
package com.taobao.taopai.media.ff;

import android.os.ParcelFileDescriptor;

import com.taobao.drabelor.tracking.AbstractTracker;

import java.io.Closeable;
import java.io.IOException;

public class IOContext implements Closeable {

    public final String path;

    public final ParcelFileDescriptor fd;

    public final boolean write;

    private Object owner;

    public IOContext(String path, boolean write, AbstractTracker tracker, int flags) {
        this.path = path;
        this.fd = null;
        this.write = write;
    }

    public IOContext(ParcelFileDescriptor fd, boolean write, AbstractTracker tracker, int flags) {
        this.path = null;
        this.fd = fd;
        this.write = write;
    }

    public long acquire(Object owner) {
        this.owner = owner;
        return 0;
    }

    @Override
    public void close() {
        owner = null;
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException ignored) {
            }
        }
    }
}
