package com.taobao.kepler.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.taobao.kepler.network.model.ClickableBanner;

import java.util.List;

import navigation.UrlNavigator;

/**
 * Home banner strip: a pager of banner images, as tall as the container's width times the ratio.
 */
public class Banner {

    public static class BannerLoader {
        private final Activity activity;
        private final List<ClickableBanner> banners;
        private final View.OnClickListener onBannerClick;
        private final ViewGroup container;
        private final float ratio;

        public BannerLoader(Activity activity, List<ClickableBanner> banners, View.OnClickListener onBannerClick,
                            ViewGroup container, float ratio) {
            this.activity = activity;
            this.banners = banners;
            this.onBannerClick = onBannerClick;
            this.container = container;
            this.ratio = ratio;
        }

        /** Replaces the container's content with the pager; a tap opens the banner's clickUrl. */
        public void invoke() {
            container.removeAllViews();
            ViewPager pager = new ViewPager(activity);
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            container.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * ratio)));
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return banners == null ? 0 : banners.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup parent, int position) {
                    ClickableBanner banner = banners.get(position);
                    ImageView image = new ImageView(activity);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(activity).load(banner.imgUrl).into(image);
                    image.setOnClickListener(v -> {
                        UrlNavigator.UnifiedNavigation(activity, banner.clickUrl);
                        if (onBannerClick != null) {
                            onBannerClick.onClick(v);
                        }
                    });
                    parent.addView(image);
                    return image;
                }

                @Override
                public void destroyItem(ViewGroup parent, int position, Object object) {
                    parent.removeView((View) object);
                }
            });
        }
    }
}
