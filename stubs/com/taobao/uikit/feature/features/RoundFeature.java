// Stand-in for the UI kit's round-corner view feature (com.taobao.uikit.feature.features.RoundFeature):
// the host view is clipped to an oval outline.
package com.taobao.uikit.feature.features;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundFeature {

    public void setHost(View host) {
        host.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        host.setClipToOutline(true);
    }
}
