/*
 * Plain data holder for a menu entry, with a numeric id, a display name, an icon resource id and a
 * map of strings, built on the network response base type.
 */
package com.taobao.kepler2.common.talrenor.bean;

import com.taobao.kepler2.framework.net.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class MoreMenuItemBean extends BaseResponse {

    public int id;
    public String name;
    public int icon;
    public Map<String, String> url = new HashMap<>();

    public MoreMenuItemBean() {
    }

    public MoreMenuItemBean(int id, String name, int icon, Map<String, String> url) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        // The map is stored as given, so a null argument leaves the field null instead of the
        // default empty map.
        this.url = url;
    }
}
