/*
 * Supplies a view pager with three pages as plain views, building each the first time its position
 * is requested and caching it by position. destroyItem only detaches a page from the container, so
 * when the pager returns to a position the cached page, with its state, is added back rather than
 * rebuilt. getPageView gives callers a page's view, or null for a position not yet instantiated.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.ui.car.CarClubPage;
import com.taobao.kepler.ui.view.learning.SelfLearningPage;
import com.taobao.kepler.video.ui.VideoLivePage;

public class LearnViewPagerAdapter  extends PagerAdapter {

    private Context mContext;

    /**
     * Keyed by position; with getCount at 3, only keys 0 to 2 are ever stored.
     */
    private SparseArrayCompat<View> views = new SparseArrayCompat<>(4);

    public LearnViewPagerAdapter(Context context) {
        this.mContext = context;
    }

    public View getPageView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        if(view == null){
            switch (position){
                // In step with the activity's three tabs: self-study, live, car club.
                case 0: view = new SelfLearningPage(mContext);break;
                case 1: view = new VideoLivePage(mContext);break;
                case 2: view = new CarClubPage(mContext);break;
                // Reached only for positions above 2, which getCount never produces.
                default:view = new View(mContext);break;
            }
            views.put(position, view);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = views.get(position);
        // The page stays in views, so later instantiateItem calls reuse it; the parent check skips
        // pages that are not attached.
        if(view != null && view.getParent() != null)
            container.removeView(view);
    }
}
