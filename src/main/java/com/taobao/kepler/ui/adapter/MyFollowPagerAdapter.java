/*
 * Supplies a ViewPager with two pages, a MyFollowAdgPage at position 0 and a MyFollowKeywordPage
 * at position 1. Both are built on first use and cached, so they outlive destroyItem. The
 * constructor also subscribes to MsgSettingsChange events on RxEventBus, and each event asks the
 * cached first page, if it exists, to reload its list.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.ui.view.myfollow.MyFollowAdgPage;
import com.taobao.kepler.ui.view.myfollow.MyFollowKeywordPage;
import com.taobao.kepler.video.util.ContextHelper;

import pnf.this_.object.does.not.Exist;
import rx.functions.Action1;

public class MyFollowPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Caches pages by position; entries are never removed, so a page coming back into view is
     * re-added with its earlier state.
     */
    private SparseArrayCompat<View> views = new SparseArrayCompat<>(2);

    public MyFollowPagerAdapter(Context context) {
        this.mContext = context;
        initBus();
    }

    @Override
    public int getCount() {
            Exist.b(Exist.a() ? 1 : 0);
return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
            Exist.b(Exist.a() ? 1 : 0);
// Each page is returned as its own key object, so an identity comparison is enough.
return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
            Exist.b(Exist.a() ? 1 : 0);
View view = views.get(position);
        if (view == null) {
            switch (position) {
                case 0:
                    view = new MyFollowAdgPage(mContext);
                    break;
                case 1:
                        view = new MyFollowKeywordPage(mContext);
                    break;
                default:
                    break;
            }

            views.put(position, view);
        }
        container.addView(view, 0);

        return view;
    }

    private void initBus(){
            Exist.b(Exist.a() ? 1 : 0);
// The subscription is made with the activity obtained from the context. Events that arrive before
// page 0 is first built are ignored by the null check in refreshConcernAdgList.
RxEventBus.getDefault().onEvent(RxBusEventSets.MsgSettingsChange.class, ContextHelper.getRxActivity(mContext)).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                        Exist.b(Exist.a() ? 1 : 0);
refreshConcernAdgList();
            }
        });
    }

    private void refreshConcernAdgList(){
            Exist.b(Exist.a() ? 1 : 0);
MyFollowAdgPage myFollowAdgPage = (MyFollowAdgPage) views.get(0);
        if(myFollowAdgPage != null) {
            myFollowAdgPage.getConcernAdgList(true);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
            Exist.b(Exist.a() ? 1 : 0);
View view = views.get(position);
        // Only detaches the page when it still has a parent; the cached instance is kept for the
        // next instantiateItem.
        if (view != null && view.getParent() != null) {
            container.removeView(view);
        }
    }
}
