package com.alibaba.triver.support.ui.auth.newsetting.model;

import java.util.ArrayList;
import java.util.List;

/** One subscription domain of an app, its "accept"/"reject" status and its resource items. */
public class DomianItemEntity {
    public String domainName;
    public String domainKey;
    public String tipLabel;
    public String status;
    public boolean isChanged;
    public List<ResourceItemEntity> resourceItems = new ArrayList<>();

    public boolean isAuthed() {
        return "accept".equalsIgnoreCase(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
