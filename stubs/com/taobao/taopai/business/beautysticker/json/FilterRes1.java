// Stand-in for the video SDK's filter resource (beautysticker.json.FilterRes1): one filter as the filter panels list
// it (server id and name, logo, zip address, the unpacked folder, its index and place in the list, download status,
// whether it is chosen, and the drawable of a built-in entry).
package com.taobao.taopai.business.beautysticker.json;

import java.io.File;
import java.io.Serializable;

public class FilterRes1 implements Serializable {
    public int id;
    public String tid;
    public String name;
    public String logo;
    public String zipUrl;
    public String dirPath;
    public File dir;
    public int filterIndex;
    public int position;
    public int status;
    public boolean choosed;
    public int drawableId;
}
