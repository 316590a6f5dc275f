/*
 * Horizontal category strip that drives a ViewPager. setCategory inflates one clickable TextView
 * per string into the indicator container. A tap selects the matching pager page and reports the
 * index to the listener. The pager's page-change callbacks then send scroll offsets back to the
 * container and scroll the strip so the selected tab comes into view. The star icon sends its taps
 * to the same listener. setViewPager has to be called before any category tap, because the tap
 * handler uses the stored pager.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.IndiLinearLayout;

import java.util.List;

public class LearnToolbar extends BaseToolbar {

    private static final String TAG = LearnToolbar.class.getSimpleName();

    /**
     * These fields are filled by ButterKnife from the layout inflated in the constructor, before
     * init reads star.
     */
    @BindView(R.id.toolbar_learn_container)
    IndiLinearLayout container;
    @BindView(R.id.toolbar_learn_hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.toolbar_learn_star)
    ImageView star;
    /**
     * Created once in init from the view's context and reused for every category tab.
     */
    private LayoutInflater mInflater;
    private LearnToolbarActionListener onLearnToolbarActionListener;
    private ViewPager vp;

    public LearnToolbar(Context context) {
        this(context, null);
    }

    public LearnToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearnToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this toolbar itself, so the returned view is the toolbar and
        // binding fills the fields before init uses them.
        View view = LayoutInflater.from(context).inflate(R.layout.toolbar_learn_layout, this);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        star.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, and star taps are then ignored.
                if (onLearnToolbarActionListener != null) {
                    onLearnToolbarActionListener.onTouchStar();
                }
            }
        });
        mInflater = LayoutInflater.from(getContext());
    }

    public void setCategory(List<String> category) {
        // Clearing first makes repeated calls replace the tabs instead of appending to them, and a
        // null list leaves the strip empty.
        container.removeAllViews();
        if (category != null) {
            int len = category.size();
            for (int i = 0; i < len; i++) {
                String cat = category.get(i);
                // attachToRoot is false, so the returned view is the TextView itself, which the
                // cast needs; the container's layout params still apply, and the view is added at
                // the end of the loop.
                final TextView tv = (TextView) mInflater.inflate(R.layout.learn_category_indi,
                    container, false);
                tv.setText(cat);
                // A final copy of the loop index lets each anonymous listener keep its own
                // position; for example, the third tab always sends 2.
                final int index = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // True animates the page change, which in turn fires the page-change
                        // callbacks below.
                        vp.setCurrentItem(index, true);
                        if (onLearnToolbarActionListener != null) {
                            onLearnToolbarActionListener.onTouchCategory(index);
                        }
                    }
                });
                container.addView(tv);
            }
        }
    }

    /**
     * This toolbar shows no title, so the call does nothing.
     */
    @Override public void setTitle(String title) {
    }

    public interface LearnToolbarActionListener {
        void onTouchCategory(int position);

        void onTouchStar();
    }

    public void setOnLearnToolbarActionListener(
        LearnToolbarActionListener onLearnToolbarActionListener) {
        this.onLearnToolbarActionListener = onLearnToolbarActionListener;
    }

    public void setViewPager(ViewPager vp) {
        this.vp = vp;
        // Removing before adding keeps the listener registered once, even if the same pager is set
        // again.
        this.vp.removeOnPageChangeListener(onPageChangeListener);
        this.vp.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * A single listener instance is shared across setViewPager calls, so the remove call above can
     * match it.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener
        = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            String.format("scroll=%d, offset=%f, pixel=%d", position, positionOffset,
                positionOffsetPixels);
            // Passes the page index and the fraction scrolled toward the next page; halfway from
            // page 1 to page 2 gives (1, 0.5).
            container.updateOffset(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Child position equals page position because setCategory adds tabs in list order.
            TextView tv = (TextView) container.getChildAt(position);
            // Scrolls the strip so the selected tab's left edge moves to the left of the visible
            // area, as far as the scroll range allows.
            hsv.smoothScrollTo(tv.getLeft(), tv.getTop());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
