/*
 * Pager adapter with exactly two pages, each built once and cached by position. Subclasses supply
 * the pages through getView1 and getView2. getView1Impl and getView2Impl build ZzReportFormContent
 * pages in the Report_Page_Single and Report_Page_His modes, route the reqApiRpt and reqApiForm
 * callbacks to reqApiRptImpl and reqApiFormImpl, and copy anchorView into each page.
 */
package com.taobao.kepler.zuanzhan.ui.view.adapter;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormContent;

public abstract class ZzEffectPageAdapter extends PagerAdapter {
    /**
     * Must be set before pages are built, because getView1Impl and getView2Impl copy the reference
     * into each page's anchorViwe at that moment. Reassigning it later does not reach pages that
     * already exist.
     */
    public android.view.View anchorView;
    /**
     * Views built so far, keyed by page position 0 or 1. An entry stays in place after
     * destroyItem, which only detaches the view.
     */
    private SparseArrayCompat<View> views = new SparseArrayCompat<>(4);
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    abstract public View getView1(ViewGroup container) ;
    abstract public View getView2(ViewGroup container) ;

    public View getView1Impl(ViewGroup container){
        ZzReportFormContent v = new ZzReportFormContent(container.getContext()) {

            @Override
            public void reqApiRpt(String wxa, boolean isApp) {
                reqApiRptImpl(wxa, isApp);
            }

            @Override
            public void reqApiForm(boolean isAdg, boolean isApp) {
                reqApiFormImpl(isAdg, isApp);
            }
        }.init(ZzReportFormContent.Report_Page_Single);
        v.anchorViwe = anchorView;
        return v;
    }
    public View getView2Impl(ViewGroup container){
        ZzReportFormContent v = new ZzReportFormContent(container.getContext()) {

            @Override
            public void reqApiRpt(String wxa, boolean isApp) {
                reqApiRptImpl(wxa, isApp);
            }

            @Override
            public void reqApiForm(boolean isAdg, boolean isApp) {
                reqApiFormImpl(isAdg, isApp);
            }
        }.init(ZzReportFormContent.Report_Page_His);
        v.anchorViwe = anchorView;
        return v;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        // A page is built only for a position that has no cached view. Positions other than 0 and
        // 1 leave v null, and a null page is never cached.
        if (views.get(position) == null) {
            if (position==0){
                v = getView1(container);

            } else if (position==1){
                v = getView2(container);
            }
            if (v != null) views.put(position, v);
        }

        if (v != null) container.addView(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = views.get(position);
        // Only a view that is still attached to a parent is removed, so a repeated destroy for the
        // same position does nothing. The cache entry is kept.
        if (v != null && v.getParent()!=null){
            container.removeView(v);
        }
    }
}
