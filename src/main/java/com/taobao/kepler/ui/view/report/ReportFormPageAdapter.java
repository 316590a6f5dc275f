/*
 * Supplies exactly two ReportFormContent pages, real-time at position 0 and report form at
 * position 1. Each page is created once and kept in a cache keyed by position. destroyItem only
 * detaches a page from the container, so a later instantiateItem adds the same object back with
 * its state intact.
 */
package com.taobao.kepler.ui.view.report;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class ReportFormPageAdapter extends PagerAdapter {

    /**
     * Must be set before the pager asks for pages, because each new page copies this reference
     * when it is created.
     */
    public View anchorView;

    private SparseArrayCompat<View> views = new SparseArrayCompat<>(4);

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is returned as its own key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ReportFormContent rfContent = null;

        // For example, the first request for position 1 builds a form page and caches it. After
        // destroyItem detaches it, the next request for 1 takes the else branch and attaches that
        // same view again.
        if (views.get(position) == null) {
            if (position == 0) {
                rfContent = new ReportFormContent(container.getContext()).init(ReportFormContent.Report_Page_Real);
                rfContent.anchorViwe = anchorView;
            } else if (position == 1) {
                rfContent = new ReportFormContent(container.getContext()).init(ReportFormContent.Report_Page_Form);
                rfContent.anchorViwe = anchorView;
            }
            if (rfContent != null) {
                views.put(position, rfContent);
            }

        } else {
            rfContent = (ReportFormContent) views.get(position);
        }
        if (rfContent != null) {
            container.addView(rfContent);
        }
        return rfContent;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = views.get(position);
        if (v != null && v.getParent() != null) {
            container.removeView(v);
        }
    }
}
