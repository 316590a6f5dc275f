/*
 * Keeps a view's content at a fixed width-to-height ratio by resizing the view's padding after
 * layout. The constructor registers the helper as the view's layout-change listener; each callback
 * sizes the content to the ratio, splits the spare width and height between opposite sides by
 * gravity, and posts new padding only when it differs from the stored values.
 */
package editor;

import android.view.Gravity;
import android.view.View;

public class AspectRatioHelper implements View.OnLayoutChangeListener {

    public final View view;

    public int viewWidth;

    public int viewHeight;

    public int gravity = Gravity.CENTER;

    /**
     * Width divided by height, so 1.5 gives content 3 units wide for every 2 high.
     */
    public float aspectRatio = 1f;

    /**
     * When false only the width is fitted, and the height follows from the ratio even if it comes
     * out taller than the view.
     */
    public boolean constrainAspect = false;

    /**
     * Last padding computed, compared against the new values so an unchanged result posts nothing.
     */
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;

    public AspectRatioHelper(View view) {
        this.view = view;
        view.addOnLayoutChangeListener(this);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float use) {
        // Only a real change requests layout, which lets the next layout pass recompute the
        // padding.
        if (this.aspectRatio != use) {
            this.aspectRatio = use;
            view.requestLayout();
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Takes effect at the next layout change; no layout is requested here.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    // Pads the view so that its content keeps the aspect ratio, placed according to the gravity.
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom) {
        viewWidth = this.view.getWidth();
        viewHeight = this.view.getHeight();

        int useWidth;
        int useHeight;
        if (constrainAspect) {
            // Example with constrainAspect, a 1000x800 view and ratio 1.5: 1000 < 1200, so content
            // is 1000x667 and the centered top and bottom padding are each (800-667)/2 = 66.
            if (viewWidth < viewHeight * aspectRatio) {
                useWidth = viewWidth;
                useHeight = Math.round(useWidth / aspectRatio);
            } else {
                useHeight = viewHeight;
                useWidth = Math.round(useHeight * aspectRatio);
            }
        } else {
            useWidth = viewWidth;
            useHeight = Math.round(useWidth / aspectRatio);
        }

        int newPaddingLeft;
        int newPaddingRight;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
        case Gravity.LEFT:
            newPaddingLeft = 0;
            newPaddingRight = viewWidth - useWidth;
            break;
        case Gravity.RIGHT:
            newPaddingLeft = viewWidth - useWidth;
            newPaddingRight = 0;
            break;
        default:
            newPaddingLeft = newPaddingRight = (viewWidth - useWidth) / 2;
            break;
        }

        int newPaddingTop;
        int newPaddingBottom;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.TOP:
            newPaddingTop = 0;
            newPaddingBottom = viewHeight - useHeight;
            break;
        case Gravity.BOTTOM:
            newPaddingTop = viewHeight - useHeight;
            newPaddingBottom = 0;
            break;
        default:
            newPaddingTop = newPaddingBottom = (viewHeight - useHeight) / 2;
            break;
        }

        if (paddingLeft != newPaddingLeft ||
            paddingTop != newPaddingTop ||
            paddingRight != newPaddingRight ||
            paddingBottom != newPaddingBottom
        ) {
            paddingLeft = newPaddingLeft;
            paddingTop = newPaddingTop;
            paddingRight = newPaddingRight;
            paddingBottom = newPaddingBottom;

            // Posted rather than applied inside the callback, since setPadding requests another
            // layout; that layout calls back here, finds the same padding and posts nothing more.
            this.view.post(new Runnable() {

                @Override
                public void run() {
                    AspectRatioHelper.this.view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            });
        }
    }
}
