/*
 * Breadcrumb toolbar for the management screens. It inflates its own layout, points the inherited
 * container at its breadcrumbs row, and adds a cancel button and a large title. Crumb taps are
 * routed by their title text. setIDs stores the campaign, ad-group and keyword ids that those taps
 * pass on, so it must be called before the deeper crumbs are tapped to open the right item.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.activity.MainTabMgrActivity;
import com.taobao.kepler.ui.activity.MgrAdgActivity;
import com.taobao.kepler.ui.activity.MgrCampaignActivity;
import com.taobao.kepler.ui.activity.MgrKwActivity;

public class MgrBreadCrumbToolbar extends BreadCrumbToolbar {

    @BindView(R.id.toolbar_cancle_frame)
    View cancelFrame;
    @BindView(R.id.toolbar_cancle)
    View cancel;
    @BindView(R.id.toolbar_title)
    TextView titleView;

    /**
     * Ids for the current path; they stay zero until setIDs is called.
     */
    long mCampId;
    long mAdgId;
    long mKwId;

    public MgrBreadCrumbToolbar(Context context) {
        super(context);
        init();
    }

    public MgrBreadCrumbToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MgrBreadCrumbToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    public void initView(Context context) {
        // Replaces the parent's view setup. It inflates this layout into the toolbar, binds the
        // annotated fields and sets the inherited container to this layout's breadcrumbs row.
        View.inflate(context, R.layout.toolbar_mgr_breadcrumbs_layout, this);
        ButterKnife.bind(this);
        this.container = (LinearLayout) findViewById(R.id.breadcrumbs_container);
    }

    public void setCancelClickListener(OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void showCancelButton() {
        // The frame is shown or hidden, not the cancel view itself.
        cancelFrame.setVisibility(VISIBLE);
    }

    public void setBigTitle(String title) {
        titleView.setText(title);
    }

    public void hideCancelButton() {
        cancelFrame.setVisibility(GONE);
    }

    private void init() {
        // Every constructor calls this after super, so crumb taps always go through
        // CrumbClickListener.
        setOnItemClickListener(new CrumbClickListener());
    }

    public void setIDs(long campId, long adgId, long kwId) {
        this.mCampId = campId;
        this.mAdgId = adgId;
        this.mKwId = kwId;
    }

    class CrumbClickListener implements BreadCrumbToolbar.ItemClickListener {

        @Override public void onItemClick(int idx, View view, String title) {
            // Matches on the crumb's title text, not its index, and a title matching none of the
            // four labels does nothing.
            if ("管理".equals(title)) {
                Intent intent = new Intent(getContext(), MainTabMgrActivity.class);
                // With CLEAR_TOP, activities above an existing MainTabMgrActivity in the task are
                // finished, so the user returns to it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getContext().startActivity(intent);
                // overridePendingTransition exists only on Activity, so the slide animation is
                // skipped for other contexts.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).overridePendingTransition(
                        R.anim.push_right_in,
                        R.anim.push_right_out
                    );
                }
            } else if ("计划".equals(title)) {
                getContext().startActivity(MgrCampaignActivity.makeInvokeIntent(getContext(), mCampId));
            } else if ("单元".equals(title)) {
                // Deeper levels pass their ancestor ids as well; for example, the ad-group crumb
                // sends both the campaign id and the ad-group id.
                getContext().startActivity(MgrAdgActivity.makeInvokeIntent(getContext(), mCampId, mAdgId));
            } else if ("关键词".equals(title)) {
                getContext().startActivity(MgrKwActivity.makeInvokeIntent(getContext(), mCampId, mAdgId, mKwId));
            }
        }
    }
}
