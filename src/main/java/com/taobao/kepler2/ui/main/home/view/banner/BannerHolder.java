/*
 * Builds the home-page banner card and feeds it a list of BannerBean items. create() must run
 * first: it inflates the card root, hides its title, and adds a 16dp spacer above a fixed-size
 * BannerView. viewDrawing() then stores the list and calls initBanner(), which styles the banner
 * and hands it the pages. Each page is built by a BannerItemHolder made by the createItem()
 * factory. A tap on a page opens that item's url.
 */
package com.taobao.kepler2.ui.main.home.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.image.request.ImageLoader2;
import app.report.ui.ViewRenderer;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.BannerItemBinding;
import com.taobao.kepler.databinding.HomeItemRootBinding;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.util.NavigationUtil;

import com.taobao.kepler2.ui.main.home.view.banner.HolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：BannerHolder
 * 功能介绍：首页banner容器
 */
public class BannerHolder implements ViewRenderer<List<BannerBean>, BannerHolder> {

    /**
     * Bound card root from home_item_root; assigned in create() and returned by getView(), so
     * getView() needs create() to have run.
     */
    public HomeItemRootBinding binding;
    /**
     * Last list passed to viewDrawing(); it can become null if a caller passes null, which
     * initBanner() tolerates when deciding whether to start.
     */
    public List<BannerBean> bannerData = new ArrayList<>();
    /**
     * Carousel view built in create(); viewDrawing() and initBanner() need it to exist already.
     */
    public BannerView bannerView;

    @Override
    public ViewRenderer create(Context context) {
        // Inflated with a null parent, so the root is not attached here; the returned view is what
        // callers place in their own layout.
        binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.home_item_root, null));
        // The banner card shows no section title.
        binding.titleView.setVisibility(View.GONE);
        bannerView = new BannerView(context);
        // Fixed banner size of 343dp by 72dp, converted to pixels for the current screen density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 343), DensityUtils.dp2px(context, 72));
        bannerView.setLayoutParams(layoutParams);
        // A 1-pixel-wide, 16dp-tall view added before the banner, giving a 16dp vertical gap above
        // it.
        View emptyView = new View(context);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(1, DensityUtils.dp2px(context, 16)));
        ((LinearLayout)binding.getRoot()).addView(emptyView);
        ((LinearLayout)binding.getRoot()).addView(bannerView);

        // Looks the item up in the list the banner itself holds at tap time, so it follows the
        // latest setPages() call rather than a captured list.
        bannerView.setBannerPageClickListener((v, position) -> {
            NavigationUtil.openPage(((BannerBean) bannerView.getmDatas().get(position)).url,"详情");
        });

        return this;
    }

    @Override
    public BannerHolder viewDrawing(List<BannerBean> bannerData) {
        // Replaces the stored list; each later initBanner() call reconfigures the banner from this
        // list.
        this.bannerData = bannerData;
        initBanner();
        return this;
    }

    /**
     * Sets dot indicators, turns the MZ effect off, enables looping, centres the indicator, then
     * supplies the pages with createItem as the page factory.
     */
    public final void initBanner() {
        //设置banner样式
        bannerView.setIndicatorRes(R.drawable.dot_unselect_image, R.drawable.dot_select_image)
                .setmIsOpenMZEffectType(false)
                .setCanLoop(true)
                .setIndicatorAlign(BannerView.IndicatorAlign.CENTER)
                //设置数据
                .setPages(bannerData, BannerHolder::createItem);
        //banner设置方法全部调用完毕时最后调用
        if(bannerData != null && bannerData.size() > 1){
            // Autoplay starts only with two or more items; a null, empty or single-item list
            // leaves the banner still.
            bannerView.start();
        }
    }

    /**
     * 创建banner item
     */
    public static BannerItemHolder createItem() {
        // A new holder for each call, so every page owns its own binding.
        return new BannerItemHolder();
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    /**
     * Builds and fills one banner page; createView() assigns the binding that onBind() then uses,
     * so it must run first.
     */
    public static final class BannerItemHolder implements ViewHolder<BannerBean> {

        public BannerItemBinding binding;

        @Override
        public View createView(Context context) {
            binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.banner_item, null));
            return binding.getRoot();
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // Loads the item's img URL into the page image, replacing whatever image the view
            // showed before.
            ImageLoader2.with(context).url(data.img).into(binding.normalBannerImage);
        }
    }
}
