package com.taobao.kepler2.ui.main.home.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.BannerItemBinding;
import com.taobao.kepler.databinding.HomeItemRootBinding;
import com.taobao.kepler.utils.DimenUtil;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.framework.image.ImageLoader;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a holiday banner card: a root layout inflated from home_item_root with its title hidden,
 * holding a spacer view and then a BannerView sized 343 by 72 dp. create must run before
 * viewDrawing or getView, since both use the fields it sets. viewDrawing stores the list and
 * configures the BannerView with indicator dots, looping and one ViewPagerHolder page per bean,
 * each showing the bean's image. Tapping a page opens that bean's url with the title 详情.
 */
public class HolidayBannerViewLoader implements ViewLoaderInterface<List<BannerBean>, HolidayBannerViewLoader> {

    private BannerView bannerView;
    private HomeItemRootBinding rootBinding;
    /**
     * Starts empty; viewDrawing replaces it with the caller's list, which may be null.
     */
    private List<BannerBean> bannerBeans = new ArrayList<>();

    @Override
    public ViewLoaderInterface create(Context context) {
        rootBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.home_item_root, null));
        rootBinding.titleView.setVisibility(View.GONE);

        bannerView = new BannerView(context);
        // Width and height are given in dp and converted through DimenUtil.dp2px; unlike
        // BannerViewLoader, no margin is set.
        RelativeLayout.LayoutParams bvParams = new RelativeLayout.LayoutParams(DimenUtil.dp2px(context,343), DimenUtil.dp2px(context,72));
        bannerView.setLayoutParams(bvParams);

        View testView = new View(context);
        // A 1 px wide, 16 dp tall spacer is added to the root before the banner, so it comes first
        // in the LinearLayout.
        RelativeLayout.LayoutParams testParams = new RelativeLayout.LayoutParams(1, DimenUtil.dp2px(context, 16));
        testView.setLayoutParams(testParams);
        ((LinearLayout) rootBinding.getRoot()).addView(testView);

        ((LinearLayout) rootBinding.getRoot()).addView(bannerView);

        bannerView.setBannerPageClickListener(new BannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Reads the tapped bean from the BannerView's own data list at click time, not
                // from the bannerBeans field.
                CommonNavigationUtil.openPage(((BannerBean) bannerView.getmDatas().get(position)).url, "详情");
            }
        });


        return this;
    }

    @Override
    public View getView() {
        return rootBinding.getRoot();
    }

    @Override
    public HolidayBannerViewLoader viewDrawing(List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
        loadData();
        return this;
    }
    /**
     * Unlike BannerViewLoader, this leaves the root background untouched.
     */
    private void loadData() {
        bannerView
                .setIndicatorRes(R.drawable.dot_unselect_image, R.drawable.dot_select_image)
                .setmIsOpenMZEffectType(false)
                .setCanLoop(true)
                .setIndicatorAlign(BannerView.IndicatorAlign.CENTER)
                .setPages(bannerBeans, () -> new ViewPagerHolder());
        // Auto-scrolling starts only with two or more banners; a null list or a single banner
        // skips start.
        if(bannerBeans!=null && bannerBeans.size()>1) {
            bannerView.start();
        }


    }


    /**
     * Static, so it holds no reference to the loader; each instance keeps the binding made in
     * createView, so onBind must come after createView on the same holder.
     */
    private static final class ViewPagerHolder implements ViewHolder<BannerBean> {

        BannerItemBinding bannerItemBinding;
        @Override
        public View createView(Context context) {
            bannerItemBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.banner_item, null));
            return bannerItemBinding.getRoot();
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            ImageLoader.with(context).url(data.img).into(bannerItemBinding.normalBannerImage);
        }
    }

}
