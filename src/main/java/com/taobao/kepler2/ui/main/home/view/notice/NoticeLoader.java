/*
 * Builds a home-screen block that wraps a scrolling notice view inside a shared item container
 * with its title hidden. create inflates both layouts and wires the click handler, getView returns
 * the container, and viewDrawing feeds a list of notices into the scroller and shows or hides the
 * block. create must run first, because every other method uses the bindings it sets. destroy
 * stops the auto scroll that each draw starts.
 */
package com.taobao.kepler2.ui.main.home.view.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.taobao.kepler.databinding.HomeItemRootBinding;
import com.taobao.kepler.databinding.NoticeViewBinding;
import com.taobao.kepler2.common.account.AccountManagerV2;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.MarketingNoticeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeLoader implements ViewLoaderInterface<List<MarketingNoticeBean> ,NoticeLoader> {
    private HomeItemRootBinding rootBinding;
    private List<MarketingNoticeBean> marketingNoticeBeans = new ArrayList<>();
    private NoticeViewBinding mViewBinding ;

    @Override
    public ViewLoaderInterface create(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The root layout must be a LinearLayout, since the notice view is later added to it with
        // a cast to that type.
        rootBinding = DataBindingUtil.bind(layoutInflater.inflate(com.taobao.kepler.R.layout.home_item_root, null));
        rootBinding.titleView.setVisibility(View.GONE);
        mViewBinding = DataBindingUtil.bind(layoutInflater.inflate(com.taobao.kepler.R.layout.notice_view, null));
        initClick();

        ((LinearLayout)rootBinding.getRoot()).addView(mViewBinding.getRoot());
        return this;
    }

    @Override
    public View getView() {
        return rootBinding.getRoot();
    }

    @Override
    public NoticeLoader viewDrawing(List<MarketingNoticeBean> marketingNoticeBeans) {
        this.marketingNoticeBeans = marketingNoticeBeans;
        loadNotice();
        return this;
    }
    private void initClick(){
        mViewBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                MarketingNoticeBean item = mViewBinding.tvMessage.getNowItem();
                // The tapped notice's url, message and id are saved before the login check, so the
                // same target is stored whether the user still has to log in or is already logged
                // in.
                CommonNavigationUtil.setUrlMsgIdData(item.url, item.msg, item.msgId);
                if(!AccountManagerV2.isLogin ()){
                    AccountManagerV2.login ();
                }else{
                    CommonNavigationUtil.restorePreviousPage();
                }
            }
        });
    }
    /**
     * 加载通知
     */
    private void loadNotice() {
        // A null or empty list hides the whole notice block. Otherwise the scroller is built on
        // the first draw, later draws only swap its text list, and auto scroll is started again
        // each time.
        if (marketingNoticeBeans != null && marketingNoticeBeans.size() > 0) {
            if (mViewBinding.tvMessage.isBuild()) {
                mViewBinding.tvMessage.setTextList(marketingNoticeBeans);
            } else {
                mViewBinding.tvMessage.build(marketingNoticeBeans);
            }
            mViewBinding.tvMessage.startAutoScroll();
            mViewBinding.rlNotice.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.rlNotice.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        mViewBinding.tvMessage.stopAutoScroll();
    }
}
