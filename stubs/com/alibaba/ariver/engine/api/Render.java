// Stand-in for the mini-app engine's page renderer (com.alibaba.ariver.engine.api.Render).
package com.alibaba.ariver.engine.api;

import android.app.Activity;
import android.view.View;

import com.alibaba.ariver.kernel.api.node.DataNode;

public interface Render {
    String getAppId();

    View getView();

    Activity getActivity();

    DataNode getPage();

    RVEngine getEngine();

    /** A picture of what the render shows; flag 2 asks for the whole screen, 0 for the page view. */
    android.graphics.Bitmap getCapture(int flag);

    /** Loads the page again (the renderer is not shipped: nothing to load). */
    default void reload() {
    }
}
