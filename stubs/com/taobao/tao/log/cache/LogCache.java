// Stand-in for the remote log SDK's memory cache (com.taobao.tao.log.cache.LogCache).
package com.taobao.tao.log.cache;

public class LogCache {
    private static final LogCache INSTANCE = new LogCache();
    private volatile boolean recording = true;
    private volatile long memoryLimit;

    public static LogCache getInstance() {
        return INSTANCE;
    }

    /**
     * Here this only clears the flag; the stub caches no lines.
     */
    public void stopLogRecording() {
        recording = false;
    }

    public void setMemoryLimit(long limit) {
        memoryLimit = limit;
    }

    public boolean isRecording() {
        return recording;
    }
}
