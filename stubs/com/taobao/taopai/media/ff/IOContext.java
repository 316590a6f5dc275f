// Stand-in for the video SDK's native IO context (media.ff.IOContext): the file or descriptor a native muxer writes
// through. There is no native library here: acquire hands out a handle by which a stand-in of the native muxer
// finds this context (fromHandle) until it is closed.
package com.taobao.taopai.media.ff;

import android.os.ParcelFileDescriptor;

import com.taobao.drabelor.tracking.AbstractTracker;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class IOContext implements Closeable {

    private static final Map<Long, IOContext> ACQUIRED = new ConcurrentHashMap<>();

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    public final String path;

    public final ParcelFileDescriptor fd;

    public final boolean write;

    private Object owner;

    private long handle;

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
        handle = NEXT_HANDLE.getAndIncrement();
        ACQUIRED.put(handle, this);
        return handle;
    }

    public static IOContext fromHandle(long handle) {
        return ACQUIRED.get(handle);
    }

    @Override
    public void close() {
        owner = null;
        ACQUIRED.remove(handle);
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException ignored) {
            }
        }
    }
}
