/*
 * Supplies a ViewPager with a single page, a KpiLayout that displays the ChartReport list given to
 * the constructor. The page is built on the first instantiateItem call and cached, so removing it
 * in destroyItem keeps it ready to be re-added.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.report.model.ChartReport;
import com.taobao.kepler.ui.view.KpiLayout;

import java.util.List;

import pnf.this_.object.does.not.Exist;

public class RptLargeViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private SparseArrayCompat<View> views = new SparseArrayCompat<>(4);
    private List<ChartReport> kpiDOs;
    private int pageViewCount = 6;

    public RptLargeViewPagerAdapter(Context context, List<ChartReport> kpiDOs) {
        this.mContext = context;
        this.kpiDOs = kpiDOs;
    }

    @Override
    public int getCount() {
            Exist.b(Exist.a() ? 1 : 0);
return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
            Exist.b(Exist.a() ? 1 : 0);
return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
            Exist.b(Exist.a() ? 1 : 0);
View view = views.get(position);
        if (view == null) {
                    // setData runs only when the page is first built; the adapter never passes the
                    // list again, so the KpiLayout keeps what it received then.
                    view = new KpiLayout(mContext);
                    ((KpiLayout)view).setData(kpiDOs);

            views.put(position, view);
        }
        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
            Exist.b(Exist.a() ? 1 : 0);
View view = views.get(position);
        // The parent check avoids removing a page that is not attached; the cache entry stays.
        if (view != null && view.getParent() != null) {
            container.removeView(view);
        }
    }
    
}
