// Stand-in for the mini-app engine's page title bar (com.alibaba.ariver.app.api.ui.titlebar.TitleBar).
package com.alibaba.ariver.app.api.ui.titlebar;

import android.view.View;

public interface TitleBar {
    View getContent();
}
