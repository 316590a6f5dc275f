// Stands in for the Marvel media engine's frame callback (com.alibaba.marvel).
package com.alibaba.marvel.java;

public interface OnFrameCallback {
    void onSuccess(String jpgPath);

    void onError(String error);
}
