/*
 * Shows a two-tab live section: a tab-button row drives a locked pager whose page 0 is a
 * VideoLivePage and page 1 a LearningPlaybackPage. Pages are created lazily and kept in mViews. A
 * flag in StaticCacheManager marks that a first instance has already built its views. Later
 * instances restore the flag as true and only post a runnable after 300 ms, while the first one
 * calls initViews at once and saves the flag. Tab checks move the pager, and page selection logs a
 * tracking event and asks that page to load its data.
 */
package com.taobao.kepler.ui.view.learning;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.view.AdvanceRadioButton;
import com.taobao.kepler.ui.view.AdvanceRadioGroup;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.WrapContentViewPager;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.ui.VideoLivePage;

public class LearningLivePage extends LinearLayout {

    AdvanceRadioGroup group;

    @BindView(R.id.learning_live_tab_btns)
    FrameLayout tabs;
    @BindView(R.id.learn_live_pager)
    LockableViewPager pager;

    @StaticCacheField(name = "flag_cache")
    Boolean isLoadFromCache = false;

    /**
     * Fixed at two slots; getCount returns this length, so the pager always has two pages, indexed
     * as the switch cases below.
     */
    View[] mViews = new View[2];

    public LearningLivePage(Context context) {
        super(context);
        init();
    }

    public LearningLivePage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LearningLivePage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * restore has to run before the flag is read, and save has to follow setting it to true, or
     * the next instance would build its views immediately too.
     */
    private void init() {
        StaticCacheManager.restore(this);
        if (isLoadFromCache){
            postDelayed(LearningLivePageInitRunnable.create(this),300);
        }else {
            initViews();
            isLoadFromCache = true;
            StaticCacheManager.save(this);
        }
    }

    final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.learn_live_page,this);
        ButterKnife.bind(this);
        // The pager is locked, so page changes here come from tab checks calling setCurrentItem.
        pager.setLocked(true);
        group = new AdvanceRadioGroup();
        // The button row is inflated without attaching it and then inserted as the first child of
        // tabs; group.Bind then finds the radio buttons inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.learn_live_tab_btns,tabs,false);
        tabs.addView(view, 0);
        group.Bind(view);
        // btn0 is checked before the listener is installed, so this first check does not reach
        // onTabChecked.
        group.check(R.id.btn0);

        group.setOnCheckedChangeListener(LearningLivePageCheckedListener.create(this));

        pager.setAdapter(new WrapContentViewPager.Adapter() {
            @Override
            public int getCount() {
                return mViews.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A cached page is reused, and destroyItem only detaches it, so each page keeps
                // its state across swaps.
                if (mViews[position] == null){
                    switch (position){
                        case 0:mViews[position] = new VideoLivePage(getContext());
                            break;
                        case 1:mViews[position] = new LearningPlaybackPage(getContext());
                            break;
                    }
                }
                container.addView(mViews[position]);
                return mViews[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = mViews[position];
                // Removes the page only if it is still attached, so repeated destroy calls do
                // nothing.
                if (view != null && view.getParent() != null){
                    container.removeView(view);
                }
            }

            @Override
            public Object getItemAtPosition(int position) {
                return mViews[position];
            }
        });
        // Logged here because onPageSelected does not fire for the initial page 0.
        KeplerUtWidget.utWidget(getContext(),"Train_Living");
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:KeplerUtWidget.utWidget(getContext(),"Train_Living");
                        // The page may not have been instantiated yet, so the load request is
                        // skipped when its slot is empty.
                        if (mViews[0] != null) {
                            ((VideoLivePage)mViews[0]).loadDataIfNotLoaded();
                        }
                        break;
                    case 1:KeplerUtWidget.utWidget(getContext(),"Train_History");
                        if (mViews[1] != null) {
                            ((LearningPlaybackPage)mViews[1]).requestApiIfNoData();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps btn0 to page 0 and btn1 to page 1; any other button id leaves the pager unchanged.
     */
    void onTabChecked(AdvanceRadioGroup r, AdvanceRadioButton b) {
        switch (b.getId()){
            case R.id.btn0:
                pager.setCurrentItem(0);
                break;
            case R.id.btn1:
                pager.setCurrentItem(1);
                break;
        }
    }

}
