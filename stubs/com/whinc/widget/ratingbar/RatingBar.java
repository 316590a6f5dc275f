// Stand-in for the whinc RatingBar widget (not served by a registry): a row of five stars; a tap
// on star N sets the count to N and tells the listener the old and new counts.
package com.whinc.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingBar extends LinearLayout {

    public interface a_2 {
        void onChange(RatingBar ratingBar, int later, int current);
    }

    private static final int MAX_COUNT = 5;

    private int count;
    private a_2 listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= MAX_COUNT; i++) {
            final int value = i;
            TextView star = new TextView(context);
            star.setTextSize(24);
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCount(value);
                }
            });
            addView(star);
        }
        refresh();
    }

    public void setOnRatingChangeListener(a_2 listener) {
        this.listener = listener;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        int later = this.count;
        this.count = Math.max(0, Math.min(MAX_COUNT, count));
        refresh();
        if (listener != null) {
            listener.onChange(this, later, this.count);
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            star.setText(i < count ? "\u2605" : "\u2606");
            star.setTextColor(i < count ? 0xFFFFA800 : 0xFFBFBFBF);
        }
    }
}
