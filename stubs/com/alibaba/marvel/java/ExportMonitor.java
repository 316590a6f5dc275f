// Stand-in for the Marvel media engine's export monitor (com.alibaba.marvel.java, maker's SDK): callbacks of one export.
package com.alibaba.marvel.java;

public interface ExportMonitor {

    default void onProgress(float progress) {
    }

    default void onFinish(String outputPath) {
    }

    default void onError(int code, String message) {
    }
}
