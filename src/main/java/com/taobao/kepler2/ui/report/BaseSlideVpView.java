/*
 * Inflates a tab strip plus view pager layout, links the strip to the pager, and leaves page
 * content to subclasses through the generic bound data. Construction inflates the layout from
 * getLayoutId and looks up the views, so any layout a subclass returns must contain the same ids.
 * setAdapter only stores the data and fragment manager. setTabs sets the edit button and strip
 * margin from a global flag, then refreshes the strip.
 */
package com.taobao.kepler2.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.taobao.kepler2.GlobalsV2;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.view.SlidingTabStrip;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 一个合适的tab+viewpager
 *
 * @param <T> 数据类型
 */
public abstract class BaseSlideVpView<T> extends FrameLayout {
    protected RelativeLayout rlTabEdit, rlMultiMode;
    protected SlidingTabStrip tabStrip;
    protected ViewPager vp;
    protected List<String> tabs;//tab项
    protected ImageView ivTabEdit;
    protected FragmentManager fm;
    protected T bindData;


    public BaseSlideVpView(@NonNull Context context) {
        this(context, null);
    }

    public BaseSlideVpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs inside this constructor, before any subclass field initializers, so an override of
     * getLayoutId should not depend on subclass fields.
     */
    public BaseSlideVpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        tabStrip = findViewById(R.id.view_tabs);
        vp = findViewById(R.id.vp_report);
        rlTabEdit = findViewById(R.id.rl_tab_edit);
        rlMultiMode = findViewById(R.id.rl_multi_mode);
        ivTabEdit = findViewById(R.id.iv_report_tab_edit);
        // If the inflated layout lacks view_tabs, tabStrip is null here and this line throws.
        tabStrip.setViewPager(vp);
    }

    public int getLayoutId() {
        return R.layout.view_slide_vp_base;
    }


    /**
     * Nothing is attached to the pager here; subclasses decide how the stored data and manager
     * become pages.
     */
    public void setAdapter(T bindData, FragmentManager fm) {
        this.fm = fm;
        this.bindData = bindData;
    }

    public void setTabs(List<String> tabs) {
        // The cast assumes the strip sits directly inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabStrip.getLayoutParams();
        if (GlobalsV2.isIsMovedOneBp()) {
            rlTabEdit.setVisibility(GONE);
            layoutParams.rightMargin = 0;
        } else {
            rlTabEdit.setVisibility(VISIBLE);
            // Reserves 24dp on the right so the strip leaves room for the visible edit button.
            layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 24.0F);
        }
        tabStrip.setLayoutParams(layoutParams);
        // For null, empty or single-tab lists the multi-tab area is hidden and the previous tabs
        // field is kept.
        if (tabs != null && tabs.size() > 1) {
            this.tabs = tabs;
            rlMultiMode.setVisibility(VISIBLE);
            vp.setCurrentItem(0);
            tabStrip.notifyDataSetChanged(tabs);
        } else {
            rlMultiMode.setVisibility(GONE);
        }
    }


}
