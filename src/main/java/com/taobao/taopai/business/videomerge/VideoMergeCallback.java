package com.taobao.taopai.business.videomerge;

/**
 * Outcome of a merge or re-encode: the output path, the failure, or progress from 0 to 1.
 */
public interface VideoMergeCallback {
    void onComplete(String path);

    void onError(Exception e);

    void onProgress(float progress);
}
