package com.taobao.taopai.business.project.json;

import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.v1.Track;

import java.io.File;

/**
 * Extra data a track of the editing document carries: its source file facts, the filter, sticker or
 * music it was made from, and its place in the clip list.
 */
public class TrackMetadata1 implements Metadata<Track> {

    public String tid;

    public String name;

    public String coverURL;

    public int index;

    public int position;

    public File dir;

    public String dirPath;

    public long fileSize;

    public int width;

    public int height;

    public int bitRate;

    public long totalFrame;

    public float duration;

    public boolean clipped;

    public int rawIndex;

    public float refInPoint;

    public float refOutPoint;

    public float scrolls;

    public int audioType;

    public int audioTypeId;
}
