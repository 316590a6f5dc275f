/*
 * Builds the growth task card for the home page. create puts a titled root layout together with a
 * BannerView, and viewDrawing stores the task list and configures the banner pages from it. Each
 * page comes from a new ViewPagerHolder made by the factory passed to setPages, which inflates one
 * item and binds a task's name, description and landing page button. An empty or missing list
 * hides the whole card.
 */
package com.taobao.kepler2.ui.main.home.view.growth.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.GrowthTaskBannerItemBinding;
import com.taobao.kepler.databinding.HomeItemRootBinding;
import com.taobao.kepler.utils.DimenUtil;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;
import com.taobao.kepler2.ui.main.home.view.banner.BannerView;
import com.taobao.kepler2.ui.main.home.view.banner.ViewHolder;

import java.util.List;

public class GrowthTaskBannerLoader implements ViewLoaderInterface<List<GrowthTaskBannerBean>, GrowthTaskBannerLoader> {
    private BannerView bannerView;
    private HomeItemRootBinding rootBinding;
    /**
     * Last list passed to viewDrawing; loadData reads it to decide visibility and pages.
     */
    private List<GrowthTaskBannerBean> bannerBeans;

    @Override
    public ViewLoaderInterface create(Context context) {
        bannerView = new BannerView(context);
        rootBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.home_item_root, null));
        rootBinding.titleView.setTitle("成长任务");

        // Fixed banner size of 343 by 72 dp, converted to pixels for the current screen density,
        // with a 16 dp bottom margin set next.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DimenUtil.dp2px(context, 343), DimenUtil.dp2px(context, 72));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params);
        layoutParams.setMargins(0, 0, 0, DimenUtil.dp2px(bannerView.getContext(), 16));
        bannerView.setLayoutParams(layoutParams);
        LinearLayout mainLayout = (LinearLayout) rootBinding.getRoot();
        // Appended as the last child of the root LinearLayout.
        mainLayout.addView(bannerView);
        return this;
    }

    @Override
    public View getView() {
        return rootBinding.getRoot();
    }

    @Override
    public GrowthTaskBannerLoader viewDrawing(List<GrowthTaskBannerBean> data) {
        bannerBeans = data;
        loadData();
        return this;
    }

    private void loadData() {
        // Null and an empty list both hide the root, so the title disappears along with the
        // banner.
        if (bannerBeans == null || bannerBeans.size() <= 0) {
            rootBinding.getRoot().setVisibility(View.GONE);
        } else {
            rootBinding.getRoot().setVisibility(View.VISIBLE);
            bannerView.setIndicatorRes(R.drawable.dot_unselect_image, R.drawable.dot_select_image)
                    .setmIsOpenMZEffectType(false)
                    .setCanLoop(true)
                    .setIndicatorAlign(BannerView.IndicatorAlign.CENTER)
                    .setCanLoop(false)
                    .setPages(bannerBeans, () -> new ViewPagerHolder());
            // Auto-play only starts with two or more tasks; with exactly one, the single page is
            // shown without starting.
            if (bannerBeans != null && bannerBeans.size() > 1) {
                bannerView.start();
            }
        }
    }

    private static final class ViewPagerHolder implements ViewHolder<GrowthTaskBannerBean> {
        /**
         * Set in createView, so the banner must call createView on a holder before onBind.
         */
        GrowthTaskBannerItemBinding bannerItemBinding;

        @Override
        public View createView(Context context) {
            bannerItemBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.growth_task_banner_item, null));
            return bannerItemBinding.getRoot();
        }

        @Override
        public void onBind(Context context, int position, GrowthTaskBannerBean data) {
            bannerItemBinding.normalBannerImage.setBackgroundColor(context.getResources().getColor(R.color.growth_task_banner_background));
            bannerItemBinding.tvTitle.setText(data.taskName);
            bannerItemBinding.tvMessage.setText(data.taskDesc);
            bannerItemBinding.btnGo.setText("去完成");
            bannerItemBinding.btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this call's data, so each bound page opens its own
                    // task's landingPage.
                    CommonNavigationUtil.openPage(data.landingPage);
                }
            });
        }
    }
}
