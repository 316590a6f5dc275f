/*
 * Short video reference: id, name, description and an int type.
 */
package com.taobao.kepler.network.model;

public class VideoItem {
    public String desc;
    public long videoId;
    public String videoName;
    public int type;
}
