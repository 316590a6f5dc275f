// Stand-in for the Marvel media engine's frame callback (com.alibaba.marvel.java, maker's SDK).
package com.alibaba.marvel.java;

public interface OnFrameCallback {

    default void onSuccess(String jpgPath) {
    }

    default void onError(String error) {
    }
}
