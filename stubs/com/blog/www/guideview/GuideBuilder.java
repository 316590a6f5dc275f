// Stand-in for GuideView (com.blog.www.guideview.GuideBuilder): collects the target view, mask
// settings and components, and makes a Guide.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The setters here keep changing the fields after createGuide has run, unlike the library's
 * builder, which throws once it has built a guide.
 */
public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 255;
    int corner;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    boolean overlayTarget;
    boolean outsideTouchable;
    boolean autoDismiss = true;
    boolean inPopupWindow;
    Guide.Type type = Guide.Type.Normal;
    OnVisibilityChangedListener listener;
    final List<b> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /**
     * Any int is kept here, while the library's builder turns an alpha outside 0 to 255 into 0.
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        paddingLeft = paddingTop = paddingRight = paddingBottom = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        paddingLeft = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingTop(int padding) {
        paddingTop = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        paddingRight = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        paddingBottom = padding;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** The target sits in a popup window, so its place is taken in screen coordinates. */
    public GuideBuilder setIsInPopupWindow(boolean inPopupWindow) {
        this.inPopupWindow = inPopupWindow;
        return this;
    }

    /** The mask always covers the activity's content area here. */
    public GuideBuilder setMaskEntireScreen(boolean entire) {
        return this;
    }

    public GuideBuilder setType(Guide.Type type) {
        this.type = type;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(b component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
