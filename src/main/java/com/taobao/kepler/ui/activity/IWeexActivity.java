/*
 * String codes named after lifecycle moments and the back action, plus operations a page container
 * exposes: buttons, title, reload, pop.
 */
package com.taobao.kepler.ui.activity;

public interface IWeexActivity {
    String CODE_ON_RESUME = "DidAppear";
    String CODE_ON_STOP = "DidDisappear";
    String CODE_ON_START = "WillAppear";
    String CODE_ON_PAUSE = "WillDisappear";

    String CODE_ON_BACK = "back";

    void addButton(String name, String code);
    void pop();
    void setTitle(String title);
    void reload();
    String getOriginalUrl();
    boolean isFinishing();

}
