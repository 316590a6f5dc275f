// Stand-in for the Marvel media engine's frame request (com.alibaba.marvel.toolbox, maker's SDK).
package com.alibaba.marvel.toolbox;

public class FrameParam {

    public String videoPath;
    public int imgWidth;
    public int imgHeight;

    public FrameParam(String videoPath) {
        this.videoPath = videoPath;
    }
}
