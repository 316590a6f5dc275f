/*
 * Extends the home report form with a footer item, a bottom view and a filler view whose height is
 * recomputed after layout so that they stack to the root's height. The inherited create() inflates
 * the layout and calls setupRecycler, which adds the footer, attaches the bottom loader and
 * registers a layout listener. bindItemClick then replaces the parent's navigating item listener
 * with one that forwards to itemClickListener. Each call that can change the list or tip height
 * registers another one-shot listener that runs adjustFillHeight.
 */
package home.report;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.MamaDataCache;
import com.taobao.kepler2.framework.net.response.report.HomeReportResponse;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import app.listener.ViewClickListener;
import com.taobao.kepler2.ui.main.home.view.bottom.view.BottomViewLoader;

import java.util.List;

public class HomeReportFormView extends HomeReportPublishForm {
    public View fillView;
    public FrameLayout bottomContainer;
    public View footerView;

    public ViewClickListener footerClickListener;
    public BaseRcvAdapter.ItemClickListener itemClickListener;
    public BottomViewLoader bottomForm;

    @Override
    public int getLayoutId() {
        return R.layout.view_report_form_edit;
    }

    @Override
    public void bindItemClick() {
        // create() runs this after setupRecycler, so this listener overwrites the one
        // HomeReportPublishForm installed; with itemClickListener unset, item taps do nothing.
        adapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemView, position);
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void setupRecycler(final RecyclerView recyclerView) {
        // The superclass creates adapter, which initFooter needs, so it must run first.
        super.setupRecycler(recyclerView);
        initFooter();
        initBottomContainer();
        waitForLayout(recyclerView);
    }

    @Override
    public void hidePublishView(HomeReportResponse n) {
        // The listener is added before the tip goes GONE so that the layout pass that follows
        // recomputes the filler with a tip height of 0.
        waitForLayout(publishView);

        super.hidePublishView(n);
    }

    public final void initFooter() {
        // Uses the recyclerView field, which create() sets before it calls setupRecycler.
        footerView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.view_report_form_edit_footer, null, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(recyclerView.getContext(), 76.0F));
        adapter.addFooter(footerView, layoutParams);
        adapter.setFooterClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.viewClick(v);
                }
            }
        });
    }

    public final void initBottomContainer() {
        bottomContainer = rootView.findViewById(R.id.fl_bottom_container);
        fillView = rootView.findViewById(R.id.view_fill);
        bottomForm = new BottomViewLoader();
        // The loader must be created before its view is added here, and setBottomImageUrl depends
        // on bottomForm existing, so it works only after create().
        bottomForm.create(rootView.getContext());
        bottomContainer.addView(bottomForm.getView());
        waitForLayout(recyclerView);
    }

    public final void waitForLayout(View recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // A listener is registered on each call and fires at the next layout pass, when heights
        // are final; adjustFillHeight then removes it from the recycler's observer.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustFillHeight(this);
            }
        });
    }

    public void setBottomImageUrl(String url) {
        bottomForm.viewDrawingFromUrl(url);
    }

    //填充高度 = 根布局高度 - 底部高度 - 列表高度 - 发布提示高度, 小于0时取0
    public final void adjustFillHeight(ViewTreeObserver.OnGlobalLayoutListener listener) {
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        int bottomHeight = bottomContainer.getHeight();
        int recyHeight = recyclerView.getHeight();

        // Example: root 1200px, bottom 200, list 600 and tip 0 give a 400px filler; a 1100px list
        // gives -100, which is clamped to 0.
        int leftHeight = rootView.getHeight() - bottomHeight - recyHeight - getPublishViewHeight();
        leftHeight = Math.max(leftHeight, 0);

        LogUtils2.d("getViewTreeObserver", bottomHeight + ":" + recyHeight + ":" + leftHeight + ":" + getPublishViewHeight() + ":" + rootView.getHeight());
        ViewGroup.LayoutParams lp = fillView.getLayoutParams();
        lp.height = leftHeight;
        fillView.setLayoutParams(lp);
    }

    public void showPublishView(String publishTips, String tipsCode) {
        // The tip is shown only when both strings are non-empty and
        // MamaDataCache.isShowHomeReportPublish returns false for the code; closing the tip
        // records the code through putHomeReportPublishTipCode.
        if (!TextUtils.isEmpty(publishTips)
                && !TextUtils.isEmpty(tipsCode) && !MamaDataCache.isShowHomeReportPublish(tipsCode)) {
            HomeReportResponse n = new HomeReportResponse();
            n.tips = publishTips;
            n.tipsCode = tipsCode;

            showPublishView(n);

            waitForLayout(recyclerView);
        }
    }

    @Override
    public ReportFormView viewDrawing(List<ReportRptBean> list) {
        ReportFormView view = super.viewDrawing(list);
        waitForLayout(recyclerView);
        return view;
    }

    public void setOnFooterClickListener(ViewClickListener listener) {
        footerClickListener = listener;
    }

    public void setOnItemClickListener(BaseRcvAdapter.ItemClickListener listener) {
        itemClickListener = listener;
    }
}
