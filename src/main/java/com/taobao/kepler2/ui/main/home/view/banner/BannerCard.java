/*
 * Builds a home-page card with a looping image banner. create inflates the shared root layout,
 * hides its title and adds a BannerView sized 343 by 110 dp with an 8 dp top margin. It also wires
 * page taps to open the tapped item's url. viewDrawing then stores the list and calls setupBanner,
 * which sets indicators and looping, passes the list to the banner with BannerPageHolder as the
 * page factory, and starts auto-play. create must run before viewDrawing or getView, because both
 * use the binding and banner that create sets up.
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

public class BannerCard implements BindableView<List<BannerBean>, BannerCard> {
    public HomeItemRootBinding binding;
    public BannerView<BannerBean> bannerView;
    public List<BannerBean> bannerBeans = new ArrayList<>();
    public BannerCard() {

    }
    @Override
    public BindableView create(Context context) {
        binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.home_item_root, null));
        binding.titleView.setVisibility(View.GONE);
        bannerView = new BannerView<>(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(context, 343), DensityUtils.dp2px(context, 110));
        params.setMargins(0, DensityUtils.dp2px(context, 8), 0, 0);
        bannerView.setLayoutParams(params);

        ((LinearLayout) binding.getRoot()).addView(bannerView);

        bannerView
                .setBannerPageClickListener((view, position) -> {
                    // The tapped position is looked up in the banner's own data list, and that
                    // item's url opens with a fixed page title.
                    PageNavigator.openPage(bannerView.getmDatas().get(position).url, "详情");
                });
        return this;
    }

    public final void setupBanner() {
        // The background is set on every setup call, so each rebind applies it again.
        binding.llRoot.setBackgroundResource(R.color.color_f9);
        bannerView.setIndicatorRes(R.drawable.dot_unselect_image, R.drawable.dot_select_image)
                .setmIsOpenMZEffectType(false)
                .setCanLoop(true)
                .setIndicatorAlign(BannerView.IndicatorAlign.CENTER)
                .setPages(bannerBeans, BannerCard::createPageHolder);
        // Auto-play starts only when there are two or more items, because a single page has
        // nothing to rotate to. The null check guards only start, since setPages above has already
        // received the list.
        if (bannerBeans != null && bannerBeans.size() > 1) {
            bannerView.start();
        }
    }

    public static BannerPageHolder createPageHolder() {
        return new BannerPageHolder();
    }

    @Override
    public BannerCard viewDrawing(List<BannerBean> data) {
        // The card keeps the caller's list reference as given. The banner is then configured from
        // scratch for the new data.
        this.bannerBeans = data;
        setupBanner();
        return this;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }


    public static final class BannerPageHolder implements ViewHolder<BannerBean> {
        public BannerItemBinding binding;

        @Override
        public View createView(Context context) {
            binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.banner_item, null));
            return binding.getRoot();
        }


        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // Each page only loads the item's image. The item's url is used by the card's click
            // listener, not here.
            ImageLoader.with(context).url(data.img).into(binding.normalBannerImage);
        }
    }
}
