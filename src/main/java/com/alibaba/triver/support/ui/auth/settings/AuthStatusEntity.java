/*
 * A mutable bean with plain getters and setters and no logic. Until they are set, the type, the
 * strings and the nested list are null and authed is false.
 */
package com.alibaba.triver.support.ui.auth.settings;

import java.util.List;

/**
 * One row of an app's authorization settings: a device permission, a user-info setting or a message
 * subscription (with its resource items nested).
 */
public class AuthStatusEntity {

    public enum AuthType {
        Device, UserInfo, Subscribe
    }

    private AuthType type;
    /**
     * A plain granted flag; nothing here derives it from the key or the type.
     */
    private boolean authed;
    private String key;
    private String name;
    private String title;
    /**
     * Entries of this same class nested under this one. The list is null, not empty, until set, so
     * callers check it before iterating.
     */
    private List<AuthStatusEntity> subAuthStatusList;

    public AuthType getType() {
        return type;
    }

    public void setType(AuthType type) {
        this.type = type;
    }

    public boolean isAuthed() {
        return authed;
    }

    public void setAuthed(boolean authed) {
        this.authed = authed;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AuthStatusEntity> getSubAuthStatusList() {
        return subAuthStatusList;
    }

    public void setSubAuthStatusList(List<AuthStatusEntity> subAuthStatusList) {
        this.subAuthStatusList = subAuthStatusList;
    }
}
