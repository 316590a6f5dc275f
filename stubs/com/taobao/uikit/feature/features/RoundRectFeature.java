// Stand-in for the UI kit's rounded-corner view feature (com.taobao.uikit.feature.features.RoundRectFeature):
// the host view is clipped to a rounded rectangle (one radius, or per-corner radii).
package com.taobao.uikit.feature.features;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundRectFeature {
    private float radiusX;
    private float radiusY;
    private float[] radii;
    private View host;

    public void constructor(Context context, AttributeSet attrs, int defStyle) {
        if (host != null) {
            host.invalidateOutline();
        }
    }

    public void setRadiusX(float radiusX) {
        this.radiusX = radiusX;
        this.radii = null;
    }

    public void setRadiusY(float radiusY) {
        this.radiusY = radiusY;
        this.radii = null;
    }

    public void setRadii(float[] radii) {
        this.radii = radii;
    }

    public void setHost(View host) {
        this.host = host;
        host.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (radii != null) {
                    Path path = new Path();
                    path.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), radii, Path.Direction.CW);
                    outline.setPath(path);
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Math.max(radiusX, radiusY));
                }
            }
        });
        host.setClipToOutline(true);
    }
}
