/*
 * Builds a scrollable page of playback sections, one per product type returned by a single batch
 * request, with a pinned header image that follows the section at the top. onCreate assembles the
 * views in code: a toolbar, a one-pixel divider, a pull-to-refresh wrapper around a FrameLayout
 * that lays the header over a ScrollView, and a full-page loading view. requestApi fetches the
 * data. On success, loadData clears and rebuilds the sections into container and mList. The
 * ScrollView's onScrollChanged reads mList to swap the header logo and to push the header up as
 * the next section arrives. Each section's show-all link opens LearningPlaybackListActivity for
 * its product type.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.TrainingProductType;
import com.taobao.kepler.network.request.FindtraininglistbatchRequest;
import com.taobao.kepler.network.response.FindtraininglistbatchResponse;
import com.taobao.kepler.network.response.FindtraininglistbatchResponseData;
import com.taobao.kepler.ui.viewwrapper.DragAndRefresh;
import com.taobao.kepler.ui.ViewWrapper.SimpleCourseList;
import com.taobao.kepler.ui.ViewWrapper.VideoPlayBackList;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.widget.dashboardview.util.DimensionUtils;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.video.widget.PageLoadingView;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class LearningPlaybackActivity extends BaseActivity {
    DragAndRefresh mDrag;
    LinearLayout container;
    LinearLayout mRoot;
    ImageView fixHeader;
    PageLoadingView mLoadingView;
    /**
     * Sections in the order they were added to container; the pinned-header logic scans this list
     * on every scroll.
     */
    ArrayList<VideoPlayBackList> mList = new ArrayList<>(4);
    /**
     * Latest successful response; loadData rebuilds the page from it.
     */
    FindtraininglistbatchResponseData mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = new LinearLayout(this);
        mRoot.setBackgroundColor(ContextCompat.getColor(this,R.color.common_window_bg));
        mRoot.setOrientation(LinearLayout.VERTICAL);
        NavigationToolbar toolbar = new NavigationToolbar(this);
        toolbar.setTitle("\u5f80\u671f\u56de\u64ad");
        toolbar.hideAssistAction();
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                finish();
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onRightImgAction() {

            }
        });
        mRoot.addView(toolbar);

        View line = new View(this);
        line.setBackgroundColor(0xFFD4D4D4);
        // Full-width, 1 px gray divider below the toolbar.
        mRoot.addView(line,-1,1);


        FrameLayout layout = new FrameLayout(this);
        // Anonymous ScrollView subclass, so that scroll changes can drive the pinned header.
        final ScrollView s = new ScrollView(this) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {

                // Height of the pinned header, 50 dp once laid out; it is the distance over which
                // the header is pushed up.
                int height = fixHeader.getHeight();

                // The pinned header shows the logo of the section at the top edge
                for (VideoPlayBackList list : mList) {
                    // t is the new scroll offset. The section whose bounds contain it supplies the
                    // logo, and if two sections meet exactly at t, the later one in mList wins.
                    if (list.getView().getTop() <= t && list.getView().getBottom() >= t) {
                        int logo = list.getLogo();
                        fixHeader.setImageResource(logo);
                    }
                }

                // Push the pinned header up while the next section reaches it
                boolean intransition = false;
                for (VideoPlayBackList list : mList) {
                    // Example: with a 150 px header and the next section's top 100 px below the
                    // scroll edge, offset is 100 and topMargin becomes -50, so the header's bottom
                    // meets that section's top. At offset 0 the header is fully out of view, and
                    // the first loop has already switched to the new logo.
                    int offset = list.getView().getTop() - t;
                    if (offset >= 0 && offset <= height) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fixHeader.getLayoutParams();
                        lp.topMargin = -(height - offset);
                        fixHeader.requestLayout();
                        intransition = true;
                    }
                }
                // Outside any transition, the header returns to its normal place at the top.
                if (!intransition) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fixHeader.getLayoutParams();
                    lp.topMargin = 0;
                    fixHeader.requestLayout();
                }
            }
        };

        // Holds the section views and is the ScrollView's only child, since a ScrollView accepts
        // just one.
        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);


        s.addView(container);
        s.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        layout.addView(s);

        // It is added after the ScrollView so it is drawn above it in the FrameLayout. Its opaque
        // background hides the content that scrolls beneath it.
        fixHeader = new ImageView(this);
        fixHeader.setScaleType(ImageView.ScaleType.CENTER);
        fixHeader.setBackgroundColor(0xFFF9F9F9);
        layout.addView(fixHeader,-1, DimensionUtils.dpToPx(50,this));


        mDrag = DragAndRefresh.create(layout,mRoot);
        mDrag.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the ScrollView s rather than content, so pulling down starts a refresh
                // only when the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, s, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestApi();
            }
        });
        mRoot.addView(mDrag.getView());


        mLoadingView = new PageLoadingView(this);
        mLoadingView.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying re-requests the data and shows the base-class page-loading dialog, as
                // the first load in onCreate does.
                requestApi();
                mDialogHepler.showPageLoading();
            }
        });
        mRoot.addView(mLoadingView,-1,-1);

        setContentView(mRoot);
        mDialogHepler.showPageLoading();
        requestApi();
    }

    private void loadData() {
        // Clearing both first keeps a refresh from duplicating sections and keeps mList in step
        // with the views in container.
        container.removeAllViews();
        mList.clear();
        if (mData != null) {
            for(TrainingProductType product : mData.result) {
                // Types 1 to 5 each map to one section builder; any other value is skipped.
                switch(product.productType) {
                    case 1:
                        addZtcCell(product);
                        break;
                    case 2:
                        addZzCell(product);
                        break;
                    case 3:
                        addQwyxCell(product);
                        break;
                    case 4:
                        addTbkCell(product);
                        break;
                    case 5:
                        addHyglCell(product);
                        break;

                }
            }

        }
        // The header starts with the first section's logo; with no sections it keeps whatever
        // image it already had.
        if (!mList.isEmpty())
            fixHeader.setImageResource(mList.get(0).getLogo());
    }

    private void requestApi() {
        FindtraininglistbatchRequest request = new FindtraininglistbatchRequest();
        // A page size of 4 is sent with the request.
        request.setPageSize(4L);
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // Every callback ends the pull-to-refresh animation and dismisses the loading
                // dialog, because the request may have come from either one.
                mDrag.notifyRefreshCompleted();
                mDialogHepler.dismiss();
                // On failure the sections are hidden and the loading view shows its error with
                // retry; system errors pass true, business errors pass false.
                mDrag.getView().setVisibility(View.GONE);
                mLoadingView.showError(true,"");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDrag.notifyRefreshCompleted();
                mDialogHepler.dismiss();
                FindtraininglistbatchResponse response = (FindtraininglistbatchResponse)MtopConvert
                        .jsonToOutputDO(mtopResponse.getBytedata(),FindtraininglistbatchResponse.class);
                // mData is replaced only on success, so a failed refresh keeps the last data but
                // hides it.
                mData = response.getData();
                loadData();
                mDrag.getView().setVisibility(View.VISIBLE);
                mLoadingView.finishLoad();
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mDrag.notifyRefreshCompleted();
                mDialogHepler.dismiss();
                mDrag.getView().setVisibility(View.GONE);
                mLoadingView.showError(false,"");
            }
        }).startRequest();
    }

    /**
     * Converts the product type's course DTOs into list blocks for SimpleCourseList.
     */
    private List<LearningCourseBlock> getCourseList(TrainingProductType productType) {
        return LearningCourseBlock.from(productType.trainingDTOList);
    }

    /**
     * Overload of startActivity that opens LearningPlaybackListActivity, passing the numeric
     * product type as the productType extra.
     */
    public void startActivity(TrainingProductType productType) {
        Intent i = new Intent();
        i.putExtra("productType",productType.productType);
        i.setClass(this,LearningPlaybackListActivity.class);

        startActivity(i);
    }

    public void addZtcCell(final TrainingProductType productType) {
        final List<LearningCourseBlock>  ztcList = getCourseList(productType);
        // A section is added only when the product type has at least one course. It goes into
        // mList and container in the same order, so the scroll logic matches the views on screen.
        if (productType != null && productType.trainingDTOList != null && productType.trainingDTOList.size() > 0) {
            VideoPlayBackList vb = VideoPlayBackList.create(this,container)
                    .setLogo(R.drawable.learn_logo_ztc)
                    .setContent(SimpleCourseList.create(this).setDataSrc(ztcList).toLinearLayout())
                    .setShowAllClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(productType);
                        }
                    });
            mList.add(vb);
            container.addView(vb.getView());
        }
    }

    /**
     * Same steps as addZtcCell, with the learn_logo_zz drawable.
     */
    public void addZzCell(final TrainingProductType productType) {
        final List<LearningCourseBlock>  ztcList = getCourseList(productType);
        if (productType != null && productType.trainingDTOList != null && productType.trainingDTOList.size() > 0) {
            VideoPlayBackList vb = VideoPlayBackList.create(this,container)
                    .setLogo(R.drawable.learn_logo_zz)
                    .setContent(SimpleCourseList.create(this).setDataSrc(ztcList).toLinearLayout())
                    .setShowAllClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(productType);
                        }
                    });
            mList.add(vb);
            container.addView(vb.getView());
        }
    }

    /**
     * Same steps as addZtcCell, with the learn_logo_tbk drawable.
     */
    public void addTbkCell(final TrainingProductType productType) {
        final List<LearningCourseBlock>  ztcList = getCourseList(productType);
        if (productType != null && productType.trainingDTOList != null && productType.trainingDTOList.size() > 0) {
            VideoPlayBackList vb = VideoPlayBackList.create(this,container)
                    .setLogo(R.drawable.learn_logo_tbk)
                    .setContent(SimpleCourseList.create(this).setDataSrc(ztcList).toLinearLayout())
                    .setShowAllClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(productType);
                        }
                    });
            mList.add(vb);
            container.addView(vb.getView());
        }
    }

    /**
     * Same steps as addZtcCell, with the learn_logo_hy drawable.
     */
    public void addHyglCell(final TrainingProductType productType) {
        final List<LearningCourseBlock>  ztcList = getCourseList(productType);
        if (productType != null && productType.trainingDTOList != null && productType.trainingDTOList.size() > 0) {
            VideoPlayBackList vb = VideoPlayBackList.create(this,container)
                    .setLogo(R.drawable.learn_logo_hy)
                    .setContent(SimpleCourseList.create(this).setDataSrc(ztcList).toLinearLayout())
                    .setShowAllClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(productType);
                        }
                    });
            mList.add(vb);
            container.addView(vb.getView());
        }
    }

    public void addQwyxCell(final TrainingProductType productType) {
        // No cell is shown for this product type.
    }
}
