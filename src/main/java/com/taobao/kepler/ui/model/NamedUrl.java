/*
 * Plain bean pairing a name with a url through getters and setters; both fields start null and
 * setters store whatever they are given.
 */
package com.taobao.kepler.ui.model;

public class NamedUrl {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
