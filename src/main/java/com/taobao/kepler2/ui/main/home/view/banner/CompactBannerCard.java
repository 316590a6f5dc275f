/*
 * Builds a shorter variant of the home-page banner card. create inflates the shared root layout,
 * hides its title, adds a 16 dp spacer view and then a BannerView sized 343 by 72 dp with no
 * margin. Taps open the tapped item's url. viewDrawing stores the list and calls setupBanner,
 * which sets indicators and looping, passes the list with CompactBannerPageHolder as the page
 * factory, and starts auto-play. Unlike the taller card, setup leaves the root background
 * unchanged. create must run before viewDrawing or getView, because both depend on the binding and
 * banner it creates.
 */
package com.taobao.kepler2.ui.main.home.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.taobao.kepler2.ui.main.home.view.banner.ViewHolder;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.BannerItemBinding;
import com.taobao.kepler.databinding.HomeItemRootBinding;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.util.PageNavigator;

import com.taobao.kepler2.framework.image.ImageLoader;

import app.ui.binding.BindableView;

import java.util.ArrayList;
import java.util.List;

public class CompactBannerCard implements BindableView<List<BannerBean>, CompactBannerCard> {
    public HomeItemRootBinding binding;
    public BannerView<BannerBean> bannerView;
    public List<BannerBean> bannerBeans = new ArrayList<>();
    public CompactBannerCard() {

    }

    @Override
    public BindableView create(Context context) {
        binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.home_item_root, null));
        binding.titleView.setVisibility(View.GONE);
        bannerView = new BannerView<>(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(context, 343), DensityUtils.dp2px(context, 72));
        bannerView.setLayoutParams(params);
        View blank = new View(context);
        // The blank view is 1 px wide and 16 dp tall. It is added before the banner, so in the
        // root LinearLayout it provides the top gap instead of a margin.
        blank.setLayoutParams(new RelativeLayout.LayoutParams(1, DensityUtils.dp2px(context, 16)));
        ((LinearLayout) binding.getRoot()).addView(blank);
        ((LinearLayout) binding.getRoot()).addView(bannerView);

        bannerView
                .setBannerPageClickListener((view, position) -> {
                    // The banner's own data list is indexed by the tapped position, and the
                    // matching item's url opens with a fixed page title.
                    PageNavigator.openPage(bannerView.getmDatas().get(position).url, "详情");
                });
        return this;
    }

    public final void setupBanner() {
        bannerView.setIndicatorRes(R.drawable.dot_unselect_image, R.drawable.dot_select_image)
                .setmIsOpenMZEffectType(false)
                .setCanLoop(true)
                .setIndicatorAlign(BannerView.IndicatorAlign.CENTER)
                .setPages(bannerBeans, CompactBannerCard::createPageHolder);
        // Rotation starts only with at least two items. A null list skips start here but has
        // already been handed to setPages.
        if (bannerBeans != null && bannerBeans.size() > 1) {
            bannerView.start();
        }
    }

    public static CompactBannerPageHolder createPageHolder() {
        return new CompactBannerPageHolder();
    }

    @Override
    public CompactBannerCard viewDrawing(List<BannerBean> data) {
        this.bannerBeans = data;
        setupBanner();
        return this;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    public static final class CompactBannerPageHolder implements ViewHolder<BannerBean> {
        public BannerItemBinding binding;

        @Override
        public View createView(Context context) {
            // Each page inflates its own banner_item layout and keeps the binding, so onBind can
            // reach that page's image view.
            binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.banner_item, null));
            return binding.getRoot();
        }


        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // Only the image is bound per page; navigation is handled by the card-level click
            // listener.
            ImageLoader.with(context).url(data.img).into(binding.normalBannerImage);
        }
    }
}
