/*
 * Builds three home-screen cells: a title, a charge cell showing the balance, and a predict cell
 * that appears only while a remote warning count is positive. The constructor inflates all three
 * views without attaching them and stores a view holder as the tag of the charge and predict
 * views, which later code casts back. Clicks on the charge button or on the predict cell are
 * passed to an OptActionListener set by the caller. updatePredictCount starts a remote request
 * whose success handler fills the predict text and then calls showPredictView or hidePredictView.
 * Those two methods insert the predict view after the charge view or remove it, and switch the
 * charge divider to match.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetCampaignWarningCountRequest;
import com.taobao.kepler.network.response.GetCampaignWarningCountResponse;
import com.taobao.kepler.network.response.GetCampaignWarningCountResponseData;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.ui.fragment.HomeFragment;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class HomeOptmizeModule {

    public View titleView;
    public View chargeView;
    public View predictView;

    private Context context;
    private LayoutInflater inflater;
    private ViewGroup container;

    /**
     * Null until setOnOptActionListener is called; while it is null, the click handlers skip both
     * the tracking event and the callback.
     */
    OptActionListener optActionListener;

    /**
     * Latest predict-count request, kept so the next call to updatePredictCount can cancel it if
     * it is still running.
     */
    private KPRemoteBusiness predictCountBusiness;

    // whether predictView is currently attached to the container
    private boolean predictAttached = false;

    public HomeOptmizeModule(Context context, ViewGroup container) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.container = container;
        // attachToRoot is false, so the views get layout params from container but none of them is
        // added to it here.
        titleView = inflater.inflate(R.layout.cell_home_item_title, container, false);
        chargeView = inflater.inflate(R.layout.cell_home_item_charge, container, false);
        // The holders must be set as tags before setupClickListeners runs, because it reads them
        // back by casting getTag().
        chargeView.setTag(new ChargeViewVH(chargeView));
        predictView = inflater.inflate(R.layout.cell_home_item_predict, container, false);
        predictView.setTag(new PredictViewVH(predictView));

        setupClickListeners();
    }

    private void setupClickListeners() {
        ((ChargeViewVH)chargeView.getTag()).btnCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optActionListener != null) {
                    KeplerUtWidget.utWidget(HomeFragment.class, "Recharge");
                    optActionListener.onCharge();
                }
            }
        });
        ((PredictViewVH)predictView.getTag()).divider.setVisibility(View.GONE);
        // The whole predict cell is clickable, and each click logs an OptiAccount widget event
        // before calling onPredict.
        predictView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != optActionListener) {
                    KeplerUtWidget.utWidget(HomeFragment.class, "OptiAccount");
                    optActionListener.onPredict();
                }
            }
        });
    }

    public void setOnOptActionListener(OptActionListener listener) {
        this.optActionListener = listener;
    }

    public void updatePredictCount() {
        // A request that is still running is cancelled before a new one is built, so only one
        // predict-count request is tracked at a time.
        if(predictCountBusiness != null && !predictCountBusiness.isTaskCanceled()) {
            predictCountBusiness.cancelRequest();
        }
        predictCountBusiness = KPRemoteBusiness.build(new GetCampaignWarningCountRequest())
                .registeListener(new UpdatePredictCountListener())
                ;

        // The result arrives in UpdatePredictCountListener, which shows or hides predictView.
        predictCountBusiness.startRequest();
    }

    /**
     * remain is inserted as-is through %s, with no number formatting, so a null value prints as
     * "null".
     */
    public void updateRemain(String remain) {
        ((ChargeViewVH)chargeView.getTag()).chargeContent.setText(String.format("您的余额为 %s 元", remain));
    }

    /**
     * Synchronized with hidePredictView so that the predictAttached flag and the view tree change
     * together. It returns early if the view is already attached or any needed view is missing.
     */
    synchronized void showPredictView() {
        if (predictAttached || (container == null || predictView == null || chargeView == null)) {
            return;
        }

        // Example: children [title, charge, x] give an insertIndex of 2, just after chargeView. If
        // chargeView is not in container, insertIndex stays 0 and the predict view goes at the
        // top.
        int index = 0;
        int insertIndex = 0;
        int containerCount = container.getChildCount();

        // insert right after chargeView, or at the top if it is not in the container
        for (; index < containerCount; ++ index) {
            if (container.getChildAt(index) == chargeView) {
                insertIndex = index+1;
                break;
            }
        }

        // A view can have only one parent, and addView throws if predictView still has one, so it
        // is detached first.
        if (predictView.getParent() != null) {
            ((ViewGroup)predictView.getParent()).removeView(predictView);
        }

        container.addView(predictView, insertIndex);
        ((ChargeViewVH)chargeView.getTag()).divider.setVisibility(View.VISIBLE);
        predictAttached = true;
    }

    synchronized void hidePredictView() {
        // Does nothing unless predictAttached is set and predictView still has a parent; the view
        // is removed from that parent, whichever it is.
        if (!predictAttached || predictView == null || predictView.getParent() == null) {
            return;
        }
        ((ChargeViewVH)chargeView.getTag()).divider.setVisibility(View.GONE);
        ((ViewGroup)predictView.getParent()).removeView(predictView);
        predictAttached = false;
    }

    /**
     * Only onSuccess acts; the two error callbacks have empty bodies and leave the predict view as
     * it is.
     */
    public class UpdatePredictCountListener implements IRemoteBaseListener {

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object successData) {
            // The raw byte data is parsed again into GetCampaignWarningCountResponse instead of
            // using the baseOutDo argument.
            BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetCampaignWarningCountResponse.class);

            Object data = response.getData();
            // If data is not of the expected type, neither show nor hide runs and the view keeps
            // its current state.
            if (data instanceof GetCampaignWarningCountResponseData) {
                GetCampaignWarningCountResponseData ndata = (GetCampaignWarningCountResponseData) data;
                // Example: a result of 3 puts 3 into the text and shows the view, while 0 or null
                // hides it.
                if (ndata.result != null && ndata.result > 0) {
                    ((PredictViewVH)predictView.getTag()).predictContent.setText(String.format("您有 %d 个计划因预算不足而即将自动下线", ndata.result));
                    showPredictView();
                } else {
                    hidePredictView();
                }
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {

        }
    }

    public static interface OptActionListener {
        void onCharge();
        void onPredict();
    }

    /**
     * Holder stored as chargeView's tag; ButterKnife.bind fills its fields by view id from the
     * given view.
     */
    public class ChargeViewVH {

        @BindView(R.id.cell_home_item_charge_content)
        public TextView chargeContent;

        @BindView(R.id.cell_home_item_charge_go)
        public Button btnCharge;

        @BindView(R.id.cell_home_item_charge_title)
        public TextView chargeTitle;

        /**
         * Made visible only while the predict cell is attached below the charge cell.
         */
        @BindView(R.id.cell_home_item_charge_divider)
        public View divider;

        public ChargeViewVH(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder stored as predictView's tag; setupClickListeners hides its divider, and nothing in
     * this class shows it again.
     */
    public class PredictViewVH {

        @BindView(R.id.cell_home_item_predict_content)
        public TextView predictContent;

        @BindView(R.id.cell_home_item_predict_title)
        public TextView predictTitle;

        @BindView(R.id.cell_home_item_predict_divider)
        public View divider;

        public PredictViewVH(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
