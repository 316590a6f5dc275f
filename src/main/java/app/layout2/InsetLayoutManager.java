/*
 * Fits a box with a fixed aspect ratio, ratioWidth:ratioHeight, into the layout. The space left
 * over becomes padding on the hosted view and insets reported to listeners. Both are recomputed on
 * every measure pass, and through refreshInsets whenever setContentArea or setGravity change the
 * inputs. Gravity picks the fit: FILL_HORIZONTAL fits the width, FILL_VERTICAL fits the height,
 * FILL covers the layout, and any other value fits the box inside it. A smaller area, areaX by
 * areaY in ratio units, sets the padding, while the full ratio box sets the insets.
 */
package app.layout2;

import android.view.Gravity;
import android.view.View;

import com.taobao.taopai.android.widget.DelegateLayout;
import com.taobao.taopai.android.widget.DelegateLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InsetLayoutManager extends DelegateLayoutManager {

    public final View view;

    /**
     * -1 means no ratio is set yet. updateInsets returns early until setContentArea supplies both
     * values.
     */
    public int ratioWidth = -1;
    public int ratioHeight = -1;
    public int areaX = 1;
    public int areaY = 1;
    public int paddingTop ;
    public int gravity = Gravity.NO_GRAVITY;

    public InsetLayoutManager(DelegateLayout view) {
        this.view = view;

        // Registers itself with the layout, so that layout's measure passes run through onMeasure
        // here.
        view.setLayoutManager(this);
    }

    public List<OnInsetChangeListener> insetListeners;

    public interface OnInsetChangeListener {

        void onInsetChange(View view, int leftInset, int topInset, int rightInset, int bottomInset);

    }

    public void addOnInsetChangeListener(OnInsetChangeListener listener) {
        if(insetListeners == null) {
            insetListeners = new ArrayList<>();
        }

        // Listeners are deduplicated by equals, so each one is notified once per update.
        if(!insetListeners.contains(listener)) {
            insetListeners.add(listener);
        }
    }

    @Override
    public void onMeasure(DelegateLayout parent, int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // Padding is updated before the superclass measure runs, using the full sizes from the
        // measure specs.
        updateInsets(width, height);

        super.onMeasure(parent, widthMeasureSpec, heightMeasureSpec);
    }

    public final void updateInsets(int layoutWidth, int layoutHeight) {
        if ((this.ratioWidth == -1)
                || (this.ratioHeight == -1)) {
            return;
        }

        int rootWidth = layoutWidth;
        int rootHeight = layoutHeight;

        int topInset;
        int bottomInset;
        int leftInset;

        int measuredHeight;
        int measuredHeightAreaY;
        int measuredWidth;
        int measuredWidthAreaX;

        // decide whether the content is fitted to the layout width or to the layout height
        boolean clampWidth = true;
        if(gravity != Gravity.FILL_HORIZONTAL) {
            if (gravity == Gravity.FILL_VERTICAL) {
                clampWidth = false;
            } else if (gravity != Gravity.FILL) {
                // Fit-inside case: width is the tighter side when rootWidth/rootHeight is below
                // ratioWidth/ratioHeight. The test cross-multiplies to stay in integers. For
                // example, 1080x1920 with 3:4 gives 1080*4=4320 < 1920*3=5760, so the width is
                // clamped.
                clampWidth = rootWidth * this.ratioHeight < rootHeight * this.ratioWidth;
            } else {
                // FILL reverses the comparison, so the box covers the layout and spills over the
                // other side.
                clampWidth = rootWidth * this.ratioHeight > rootHeight * this.ratioWidth;
            }
        }

        if (clampWidth) {
            // Integer division truncates. With a width of 1080 and a 3:4 ratio, the height is
            // 1080*4/3=1440, and a 1 by 1 area becomes 360 by 360.
            measuredHeight = rootWidth * this.ratioHeight / this.ratioWidth;
            measuredHeightAreaY = rootWidth * this.areaY / this.ratioWidth;
            measuredWidthAreaX = rootWidth * this.areaX / this.ratioWidth;
            measuredWidth = rootWidth;
        } else {
            measuredWidth = rootHeight * this.ratioWidth / this.ratioHeight;
            measuredWidthAreaX = rootHeight * this.areaX / this.ratioHeight;
            measuredHeightAreaY = rootHeight * this.areaY / this.ratioHeight;
            measuredHeight = rootHeight;
        }

        // Continuing the 1080x1920 example: diffHeight is 1920-360=1560 and diffHeightInset is
        // 1920-1440=480. With paddingTop 100, bottom padding is 1460 and the bottom inset is 380.
        int diffHeight = rootHeight - measuredHeightAreaY;
        int diffHeightInset = rootHeight - measuredHeight;

        topInset = paddingTop;
        int paddingBottom = diffHeight - topInset;
        bottomInset = diffHeightInset - topInset;
        // Centers the area horizontally: (1080-360)/2=360. leftInset is clamped at 0; this value
        // is not.
        int paddingHorizontal = (rootWidth - measuredWidthAreaX) / 2;
        leftInset = Math.max((rootWidth - measuredWidth) / 2, 0);

        if (insetListeners != null) {
            for(OnInsetChangeListener listener : insetListeners) {
                // The left inset is also passed as the right inset, so listeners always see the
                // box centered horizontally.
                listener.onInsetChange(view, leftInset, topInset, leftInset, bottomInset);
            }
        }

        // setPadding runs only when a value actually changed. This avoids asking for a new layout
        // on every measure pass.
        if ((view.getPaddingLeft() != paddingHorizontal)
                || (view.getPaddingRight() != paddingHorizontal)
                || (view.getPaddingTop() != paddingTop)
                || (view.getPaddingBottom() != paddingBottom)) {
            view.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);
        }
    }

    public void setContentArea(int width, int height, int areaWidth, int areaHeight, int paddingTop) {
        this.ratioWidth = width;
        this.ratioHeight = height;
        this.areaX = areaWidth;
        this.areaY = areaHeight;
        this.paddingTop = paddingTop;

        // Applies the change at once with the view's current size, which is 0 by 0 before the
        // first layout.
        refreshInsets();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;

        refreshInsets();
    }

    public final void refreshInsets() {
        updateInsets(view.getWidth(), view.getHeight());
    }

}
