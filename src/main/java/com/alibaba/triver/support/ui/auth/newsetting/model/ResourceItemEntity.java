package com.alibaba.triver.support.ui.auth.newsetting.model;

/** One message resource of a subscription domain, with its "accept"/"reject" status. */
public class ResourceItemEntity {
    public String name;
    public String resourceKey;
    public String status;
    public boolean isChanged;

    public boolean isAuthed() {
        return "accept".equalsIgnoreCase(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
