/*
 * Wraps an inflated pager layout made of a header container and a LockableViewPager body that is
 * locked when built. Selection events reaching onSelect move the pager and the attached tab strip
 * to the same index, so setTitleGroup must be called before any onSelect.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.guide.OnSelectListener;

public class MgrPagerFrame extends CellViewHolder implements OnSelectListener {
    @BindView(R.id.mgr_pager_header)
    ViewGroup pagerHeader;
    @BindView(R.id.mgr_pager_body)
    LockableViewPager pagerBody;
    PagerHeaderTabs titleGroup;

    /**
     * Private, so instances come from create; pagerBody is used right after super, so the bound
     * views must already be set by then.
     */
    private MgrPagerFrame(View view) {
        super(view);
        pagerBody.setLocked(true);
    }

    public void addOnPageChangedListener(ViewPager.OnPageChangeListener listener){
        pagerBody.addOnPageChangeListener(listener);
    }

    public void setCurrentItem(int index){
        this.pagerBody.setCurrentItem(index);
    }

    public int getCurrentIndex(){
        return this.pagerBody.getCurrentItem();
    }

    /**
     * The strip's view is added to the header and the strip is kept for onSelect; each call adds
     * another view to the header.
     */
    public void setTitleGroup(PagerHeaderTabs group){
        pagerHeader.addView(group.getView());
        titleGroup = group;
    }

    public void setPagerAdapter(PagerAdapter adapter){
        pagerBody.setAdapter(adapter);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener){
        pagerBody.addOnPageChangeListener(listener);
    }

    public static MgrPagerFrame create(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.mgr_base_pager, null);
        MgrPagerFrame ret = new MgrPagerFrame(view);
        return ret;
    }

    @Override
    public void onSelect(int index) {
        setCurrentItem(index);
        titleGroup.changeTabIndex(index);
    }
}
