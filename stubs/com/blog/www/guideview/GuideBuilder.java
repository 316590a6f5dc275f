// Stand-in for the unserved GuideView library's builder (com.blog.www.guideview.GuideBuilder): collects the settings.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 150;
    boolean autoDismiss = true;
    boolean outsideTouchable;
    boolean maskEntireScreen;
    int corner;
    Guide.Type type = Guide.Type.Normal;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) { targetView = view; return this; }
    public GuideBuilder setAlpha(int alpha) { this.alpha = alpha; return this; }
    public GuideBuilder setAutoDismiss(boolean autoDismiss) { this.autoDismiss = autoDismiss; return this; }
    public GuideBuilder setOutsideTouchable(boolean touchable) { outsideTouchable = touchable; return this; }
    public GuideBuilder setMaskEntireScreen(boolean entire) { maskEntireScreen = entire; return this; }
    public GuideBuilder setHighTargetCorner(int corner) { this.corner = corner; return this; }
    public GuideBuilder setType(Guide.Type type) { this.type = type; return this; }
    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener l) { listener = l; return this; }
    public GuideBuilder addComponent(Component component) { components.add(component); return this; }

    public Guide createGuide() { return new Guide(this); }
}
