// Stand-in for the live SDK's favor layout (floating "like" marks over a live cover): each favor is
// a small mark that rises and fades out, then leaves the layout.
package com.taobao.taolivesdktest.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class FavorLayout extends FrameLayout {

    public FavorLayout(Context context) {
        super(context);
    }

    public FavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor(int count) {
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final View mark = new View(getContext());
            mark.setBackgroundColor(Color.rgb(255, 80, 0));
            addView(mark, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            mark.animate().translationY(-getHeight()).translationX((i % 2 == 0 ? -1 : 1) * size * 2).alpha(0f)
                    .setDuration(1500).withEndAction(() -> removeView(mark)).start();
        }
    }

    public void destroy() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
    }
}
