package com.taobao.kepler.kap.app.weex.component;

import com.taobao.weex.ui.component.NestedContainer;

/**
 * The embed component of a QAP Weex page: a nested page whose source is a "qap://" path inside
 * the current package, or a page url.
 */
public class KWXEmbed implements NestedContainer {
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
