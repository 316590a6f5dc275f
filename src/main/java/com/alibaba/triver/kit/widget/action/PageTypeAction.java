/*
 * Lets title bar actions label the kind of page they are attached to.
 */
package com.alibaba.triver.kit.widget.action;

import com.alibaba.triver.kit.api.model.FrameType;

public abstract class PageTypeAction extends titlebar.Action {

    /**
     * Returns an empty string unless page is non-null and its app's frame type passes
     * FrameType.isPri. The home-page test is checked first, so a home page with refluxInfo still
     * yields index.
     */
    public String getObjectType(wa.Page2 page, actions.MoreActionType refluxInfo) {
        if (page != null && FrameType.isPri(page.getApp().getAppFrameType())) {
            String objectType;
            if (page.isHomePage()) {
                objectType = "index";
            } else if (refluxInfo != null) {
                objectType = "reflux";
            } else {
                objectType = "subpage";
            }
            return objectType;
        }
        return "";
    }

}
