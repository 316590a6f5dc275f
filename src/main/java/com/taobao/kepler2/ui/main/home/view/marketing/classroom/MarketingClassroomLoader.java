/*
 * Builds the marketing course card: create nests a two-column course grid inside a titled root
 * layout, and viewDrawing feeds the grid the wtCourse list of the given bean. The title's
 * check-more action and each grid item both call AccountManagerV2.login when no account is logged
 * in. When logged in, they store a URL with CommonNavigationUtil.setUrlData and then call
 * restorePreviousPage. Both click handlers read the bean and list stored by viewDrawing.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.classroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.HomeItemRootBinding;
import com.taobao.kepler.databinding.MarketingClassroomViewBinding;
import com.taobao.kepler.utils.DimenUtil;
import com.taobao.kepler2.common.account.AccountManagerV2;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;

import java.util.List;

public class MarketingClassroomLoader implements ViewLoaderInterface<MarketingClassroomBean, MarketingClassroomLoader> {
    private HomeItemRootBinding rootBinding;
    private MarketingClassroomViewBinding mViewBinding;

    /**
     * Stored by viewDrawing and read by the title click handler for its url.
     */
    private MarketingClassroomBean marketingClassroomBean;
    private List<MarketingClassroomListItemBean> classroomListItemBeans;
    private MarketingClassroomAdapter marketingAdapter;

    @Override
    public ViewLoaderInterface create(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootBinding = DataBindingUtil.bind(inflater.inflate(R.layout.home_item_root, null));
        rootBinding.titleView.setTitle("营销课程");
        // Gives the title the label 查看更多 with a listener that does nothing; initClick below
        // registers a second listener that performs the navigation.
        rootBinding.titleView.setCheckMoreClickListener("查看更多", new ViewClickListener() {
            @Override
            public void viewClick(View view) {
            }
        });
        mViewBinding = DataBindingUtil.bind(inflater.inflate(R.layout.marketing_classroom_view, null));
        initAdapter(context);
        initClick();
        ((LinearLayout) rootBinding.getRoot()).addView(mViewBinding.getRoot());
        rootBinding.llRoot.setBackgroundResource(R.color.color_f9);
        return this;
    }

    private void initClick() {
        rootBinding.titleView.setCheckMoreClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                // The URL is stored before the login check, so it is already set whether the user
                // goes to login or straight on.
                CommonNavigationUtil.setUrlData(marketingClassroomBean.url, "列表");
                if (!AccountManagerV2.isLogin()) {
                    AccountManagerV2.login();
                } else {
                    CommonNavigationUtil.restorePreviousPage();
                }
            }
        });
    }

    @Override
    public View getView() {
        return rootBinding.getRoot();
    }

    @Override
    public MarketingClassroomLoader viewDrawing(MarketingClassroomBean data) {
        marketingClassroomBean = data;
        // The adapter receives the bean's course list and redraws every item; item clicks later
        // look up positions in the adapter's data.
        classroomListItemBeans = marketingClassroomBean.wtCourse;
        marketingAdapter.setList(classroomListItemBeans);
        marketingAdapter.notifyDataSetChanged();
        return this;
    }

    private void initAdapter(Context context) {
        marketingAdapter = new MarketingClassroomAdapter();
        // classroomListItemBeans is still unset here because viewDrawing has not run yet; the real
        // list arrives there.
        marketingAdapter.setList(classroomListItemBeans);
        // Two columns with vertical scrolling disabled, so the grid auto-measures to its full
        // height and the surrounding home page does the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mViewBinding.rvClassroom.setLayoutManager(gridLayoutManager);
        mViewBinding.rvClassroom.setHasFixedSize(true);
        mViewBinding.rvClassroom.setNestedScrollingEnabled(false);
        // Two 11 dp values and a count of 2, matching the grid's column count.
        mViewBinding.rvClassroom.addItemDecoration(new ItemDecoration(DimenUtil.dp2px(context, 11), DimenUtil.dp2px(context, 11), 2));
        mViewBinding.rvClassroom.setAdapter(marketingAdapter);
        marketingAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!AccountManagerV2.isLogin()) {
                    AccountManagerV2.login();
                } else {
                    //已登录
                    MarketingClassroomListItemBean listItemBean = marketingAdapter.getData().get(position);
                    CommonNavigationUtil.setUrlData(listItemBean.courseDetailUrl, listItemBean.name);
                    CommonNavigationUtil.restorePreviousPage();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
