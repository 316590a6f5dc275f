/*
 * Extends the home report form with a 76dp footer row, a bottom banner from BottomViewLoader, and
 * a filler view. The filler takes up whatever height the grid, the banner and the publish tip
 * leave in the root. Item and footer clicks go to listeners the caller may set at any time,
 * because the adapter callbacks read the fields only when tapped. Whenever the content can change
 * size (setup, new data, showing or dismissing the tip), a one-shot global-layout listener
 * recomputes the filler height on the next layout pass.
 */
package com.taobao.kepler2.ui.report.form;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DimenUtil;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.common.util.SharePrefUtils;
import com.taobao.kepler2.framework.net.response.report.HomeReportResponse;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.ui.main.home.view.bottom.view.BottomViewLoader;

import java.util.List;

public class EditReportFormLoader extends HomeReportFormLoader {

    private FrameLayout flBottomContainer;
    private View fillView;
    private View footer;
    private ViewClickListener footerClickListener;

    private BottomViewLoader bottomViewLoader;

    /**
     * Runs from create: the parent builds the grid and its adapter first, so rvAdapter exists
     * before the footer is added.
     */
    @Override
    protected void setAdapter(RecyclerView rv) {
        super.setAdapter(rv);
        addFooter();
        setBottomView();
        registerLayoutChangeListener(rv);
    }

    private void addFooter() {
        footer = LayoutInflater.from(rv.getContext()).inflate(R.layout.view_report_form_edit_footer, null, false);
        int h = DimenUtil.dp2px(rv.getContext(), 76);
        rvAdapter.addFooter(footer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        rvAdapter.setFooterClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                if (footerClickListener != null) {
                    footerClickListener.viewClick(view);
                }
            }
        });
    }

    /**
     * create calls setListener after setAdapter, so this listener is set on the adapter after the
     * one that HomeReportFormLoader.setAdapter installs.
     */
    @Override
    protected void setListener() {
        rvAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, position);
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
    }

    public void setOnFooterClickListener(ViewClickListener val) {
        this.footerClickListener = val;
    }

    private BaseRcvAdapter.ItemClickListener onItemClickListener;

    public void setOnItemClickListener(BaseRcvAdapter.ItemClickListener val) {
        onItemClickListener = val;
    }

    /**
     * Finds the bottom container and the fill view in the edit layout before any layout listener
     * is registered, because updateBottomPosition reads both.
     */
    private void setBottomView() {
        flBottomContainer = rootView.findViewById(R.id.fl_bottom_container);
        fillView = rootView.findViewById(R.id.view_fill);
        bottomViewLoader = new BottomViewLoader();
        bottomViewLoader.create(rootView.getContext());
        flBottomContainer.addView(bottomViewLoader.getView());
        registerLayoutChangeListener(rv);
    }

    private void registerLayoutChangeListener(final View view) {
        if (view == null) {
            return;
        }
        // The listener passes itself in so that updateBottomPosition can unregister it, which
        // makes each registration fire once, on the next layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateBottomPosition(this);
            }
        });
    }

    private void updateBottomPosition(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        rv.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        int bottomHeight = flBottomContainer.getHeight();
        int rvHeight = rv.getHeight();
        // Leftover height, clamped at zero: with root 1200px, banner 200, grid 600 and no tip,
        // 1200-200-600-0 = 400; with a grid of 1100 the result would be -100, so 0 is used.
        int fillHeight = Math.max(rootView.getHeight() - bottomHeight - rvHeight - getPublishViewHeight(), 0);
        LogUtil.d("getViewTreeObserver", bottomHeight + ":" + rvHeight + ":" + fillHeight + ":" + getPublishViewHeight() + ":" + rootView.getHeight());
        ViewGroup.LayoutParams lp = fillView.getLayoutParams();
        lp.height = fillHeight;
        fillView.setLayoutParams(lp);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public ReportFormLoader viewDrawing(List<ReportRptBean> list) {
        super.viewDrawing(list);
        // New data changes the grid's height, so the filler is recomputed after the next layout.
        registerLayoutChangeListener(rv);
        return this;
    }

    public void showPublishView(String tips, String tipsCode) {
        // Shows the tip only when both strings are non-empty and the preferences check for this
        // tipsCode returns false.
        if (!TextUtils.isEmpty(tips) && !TextUtils.isEmpty(tipsCode) && !SharePrefUtils.isShowHomeReportPublish(tipsCode)) {
            HomeReportResponse reportResponse = new HomeReportResponse();
            reportResponse.tips = tips;
            reportResponse.tipsCode = tipsCode;
            showPublishView(reportResponse);
            registerLayoutChangeListener(rv);
        }
    }

    /**
     * bottomViewLoader is set in setBottomView during create, so call this only after create.
     */
    public void setBottomImageUrl(String url) {
        bottomViewLoader.viewDrawingFromUrl(url);
    }

    @Override
    protected void dismissPublishView(HomeReportResponse homeReportData) {
        // Registered before the tip is hidden, so the next layout recomputes the filler while
        // getPublishViewHeight returns 0 for the gone tip.
        registerLayoutChangeListener(publishView);
        super.dismissPublishView(homeReportData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_report_form_edit;
    }

}
