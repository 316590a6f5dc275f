package com.taobao.taopai2.material.business.res;

/** A music downloaded to the device: the audio file, its wave file (if any) and the refrain range. */
public class MusicResource {
    public String musicPath;
    public String musicWavePath;
    public int refrainStartTime;
    public int refrainEndTime;
}
