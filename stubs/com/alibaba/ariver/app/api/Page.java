// Stand-in for the mini-app engine's page (com.alibaba.ariver.app.api.Page); the engine is not shipped.
package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.node.DataNode;

public interface Page extends DataNode {
    App getApp();

    String getPageURI();

    String getOriginalURI();

    PageContext getPageContext();

    Render getRender();

    Bundle getStartParams();

    Bundle getSceneParams();

    int getPageId();

    boolean isPageLoaded();

    void pause();

    void resume();

    void show();

    /** Shows the page again; the argument is the engine's show options. */
    default void show(Object options) {
        show();
    }

    void destroy();

    void exit(boolean animated);
}
