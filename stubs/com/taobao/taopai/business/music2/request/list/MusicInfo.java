// Stand-in for the video SDK's music item (music2.request.list.MusicInfo): one piece of music as the music pages
// list, download and hand to the editor (ids, names, links, local files, refrain range, like and pick state).
package com.taobao.taopai.business.music2.request.list;

import java.io.Serializable;
import java.util.List;

public class MusicInfo implements Serializable {
    public String musicId;
    public String audioId;
    public int vendorType;
    public String name;
    public String author;
    public String logo;
    public String url;
    public String filePath;
    public String wavePath;
    public List<String> iconList;
    public String dataFrom;
    public boolean hasLike;
    public int duration;
    public int refrainStartTime;
    public int refrainEndTime;
    public boolean directUseRefrain;
    public String refrainSource;
    public int type;
    public int state;
    public boolean selected;
    public MusicAttr musicAttr;

    /** The part of the music the editor uses: in and out points and the scroll offset, in milliseconds. */
    public static class MusicAttr implements Serializable {
        public long in;
        public long out;
        public long scroll;
    }
}
