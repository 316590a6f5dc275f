package com.taobao.kepler.ui.activity;

/**
 * A screen that hosts a Weex page: what the page may ask of it (title, back, reload, a toolbar
 * button that fires an event) and the names it is tracked under.
 */
public interface WeexPageHost {
    void setTitle(String title);

    void pop();

    void reload();

    String getOriginalUrl();

    void addButton(String buttonText, String eventName);

    String getPageName();

    String getQAPPageName();

    boolean isFinishing();
}
