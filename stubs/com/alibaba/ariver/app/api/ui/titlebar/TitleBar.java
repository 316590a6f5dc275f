// Stand-in for the mini-app engine's page title bar (com.alibaba.ariver.app.api.ui.titlebar.TitleBar).
package com.alibaba.ariver.app.api.ui.titlebar;

import android.view.View;

public interface TitleBar {
    View getContent();

    /** Shows a title (and subtitle or image when given) in the bar; the engine's bar is not drawn here. */
    default void setTitle(String title, String subTitle, String image, android.graphics.drawable.Drawable imageDrawable, boolean fromJS) {
    }
}
