// Stand-in for the video SDK's music item as the material server sends it (material.business.musicdetail.MusicItemBean).
package com.taobao.taopai2.material.business.musicdetail;

import java.io.Serializable;
import java.util.List;

public class MusicItemBean implements Serializable {
    public String id;
    public String audioId;
    public int vendorType;
    public String name;
    public String artists;
    public String logoUrl;
    public String downloadUrl;
    public String listenUrl;
    public String filePath;
    public List<String> iconUrls;
    public String dataFrom;
    public boolean liked;
    public int duration;
    public int refrainStartTime;
    public int refrainEndTime;
    public boolean directUseRefrain;
    public String refrainSource;
}
