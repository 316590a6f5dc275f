// Stand-in for the mini-app engine's page view container (com.alibaba.ariver.app.api.ui.PageContainer).
package com.alibaba.ariver.app.api.ui;

import android.view.View;

public interface PageContainer {
    View getView();
}
