// Stands in for the Marvel media engine's frame request (com.alibaba.marvel.toolbox).
package com.alibaba.marvel.toolbox;

public class FrameParam {
    public final String path;
    public int imgWidth;
    public int imgHeight;

    public FrameParam(String path) {
        this.path = path;
    }
}
