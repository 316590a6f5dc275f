/*
 * Supplies a ViewPager with one full-size image per banner, creating each image lazily and caching
 * it by position so it can be reused after it is destroyed. A tap on an image reads the banner
 * from the view's tag and records a tracking event. It then opens the banner's click URL with the
 * activity id and an extMap JSON parameter appended, built from the active account.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.kepler.dal.model.AccountEntity;
import com.taobao.kepler.usertrack.KeplerUtWidget;

import com.taobao.kepler.account.AccountManager;

import app.report.model.ActivityPosition;

import analytics.PageTracker;

import navigation.UrlNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerAdapter extends PagerAdapter {

    public final List<ActivityPosition> banners;
    public final Context context;
    /**
     * One cached view per banner position. It stays null when the list is null, and getCount is
     * then 0, so no item is requested.
     */
    public View[] bannerViews;

    public BannerAdapter(List<ActivityPosition> banners, Context context) {
        this.banners = banners;
        this.context = context;
        if (banners != null) {
            bannerViews = new View[banners.size()];
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A view is built only on the first request for a position. Later requests reuse it, so
        // the image is loaded once per adapter.
        if (bannerViews[position] == null) {
            ImageView imageView = new ImageView(container.getContext());
            Glide.with(context)
                    .load(banners.get(position).imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView);
            // The tag holds the banner, so the shared click handler can read it from the tapped
            // view.
            imageView.setTag(banners.get(position));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityPosition banner = (ActivityPosition) v.getTag();

                    //ut
                    String currentPage = PageTracker.getPageName(v.getContext());
                    // The widget name depends on the page: Banner on Page_Home, Hot_Banner on
                    // Page_Learn, and empty on any other page.
                    KeplerUtWidget.utWidget(currentPage,
                            "Page_Home".equals(currentPage) ? "Banner" : "Page_Learn".equals(currentPage) ? "Hot_Banner" : "",
                            "bannerID", banner.positionIdUt + "", "activityID", banner.activityId + "");

                    //fill url
                    Uri.Builder uriBuilder = Uri.parse(banner.clickUrl).buildUpon();
                    //get user info for extMap
                    AccountEntity currentAccount = AccountManager.getInstance().getActiveAccount();
                    //set extMap
                    Map<String, Object> currentExtParams = new HashMap<>();
                    currentExtParams.put("appVersion", "4.6.6");
                    currentExtParams.put("isSubAccount", currentAccount.getIsSubAccount() + "");
                    currentExtParams.put("shopGroup", currentAccount.getCurShopActionType() + "");
                    currentExtParams.put("custId", currentAccount.getCustId() + "");
                    uriBuilder.appendQueryParameter("activityId", String.valueOf(banner.activityId));
                    // The extMap parameter is a JSON object of string fields, added after
                    // activityId and after any query the click URL already has.
                    uriBuilder.appendQueryParameter("extMap", JSON.toJSONString(currentExtParams));

                    //open web page by url 加载
                    UrlNavigator.H5Navigation(uriBuilder.build().toString());
                }
            });
            bannerViews[position] = imageView;
        }

        container.addView(bannerViews[position]);
        return bannerViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached and stays in bannerViews, ready to be added again by
        // instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }
}
