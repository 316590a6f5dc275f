/*
 * Shows one abnormal ad-group row in the weekly report and lets the user rate the anomaly as
 * useful or useless. applyData first fills the shared fields through the base class and makes a
 * row tap open the ad-group detail, and then branches on dto.comment. A value of "0" or "1" means
 * a rating already exists, so only the chosen frame is shown, greyed out. Any other value wires
 * both frames to send an UpdatecommentinfoRequest. Each request sits behind a progress dialog, and
 * on success it swaps the icons to mark the choice.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.AdgDTO;
import com.taobao.kepler.network.request.UpdatecommentinfoRequest;
import com.taobao.kepler.ui.activity.MgrAdgActivity;
import com.taobao.kepler.ui.activity.WeekReportActivity;
import com.taobao.kepler.ui.utils.ZtcDialogHelper;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class WeekReportAbnormalAdgItem extends WeekReportAdgAnalysisBaseWrapper {

    /**
     * These eight view fields are filled by WeekReportAbnormalAdgItem_ViewBinding from the
     * inflated layout and are null after unbind.
     */
    @BindView(R.id.useful_frame) View usefulFrame;
    @BindView(R.id.useless_frame) View uselessFrame;
    @BindView(R.id.useful_text) TextView usefulText;
    @BindView(R.id.useful_icon) ImageView usefulIcon;
    @BindView(R.id.useless_text) TextView uselessText;
    @BindView(R.id.useless_icon) ImageView uselessIcon;
    @BindView(R.id.useful_useless_span) View usefulUselessSpan;
    @BindView(R.id.abnormal_info) TextView info;

    /**
     * Holds the progress dialog and the failure tip used by both rating requests; it is created
     * once per wrapper.
     */
    private ZtcDialogHelper dialogHelper;

    protected WeekReportAbnormalAdgItem(View view) {
        super(view);
        // The cast requires getContext() to be an Activity; any other context makes construction
        // throw ClassCastException.
        dialogHelper = new ZtcDialogHelper((Activity) getContext());
    }

    @Override
    protected WeekReportAdgAnalysisBaseWrapper applyData(final AdgDTO dto) {
        super.applyData(dto);

        // A new listener is set on every bind, so a tap always opens the ad group from the most
        // recent applyData call.
        getView().setOnClickListener(AbnormalAdgClickListener.create(this, dto));

        info.setText("异常："+dto.message);
        // TextUtils.equals tolerates null, so a null comment falls through to the unrated branch.
        // A "0" shows only the useless frame, with its gray selected icon and gray text, and
        // attaches no click listener.
        if(TextUtils.equals("0", dto.comment)) {//无用
            usefulFrame.setVisibility(View.GONE);
            usefulUselessSpan.setVisibility(View.GONE);
            uselessFrame.setVisibility(View.VISIBLE);

            uselessIcon.setImageResource(R.drawable.icon_useless_selected_gray);
            uselessText.setTextColor(Color.rgb(0xBB,0xBB,0xBB));
        } else if (TextUtils.equals("1", dto.comment)) {
            uselessFrame.setVisibility(View.GONE);
            usefulUselessSpan.setVisibility(View.GONE);
            usefulFrame.setVisibility(View.VISIBLE);

            usefulIcon.setImageResource(R.drawable.icon_useful_selected_gray);
            usefulText.setTextColor(Color.rgb(0xBB,0xBB,0xBB));
        }else {
            usefulFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdatecommentinfoRequest request = new UpdatecommentinfoRequest();
                    // The progress dialog goes up before the request is sent, and each of the
                    // three callbacks dismisses it, so it stays visible until the network answers.
                    dialogHelper.showProgress("请稍后...");
                    request.objectId = dto.adgroupId;
                    request.objectType = 2l;
                    request.objectSubType = 1l;
                    request.bizType = 1l;
                    request.produceDate = dto.produceDate;
                    // A comment of 1 sends a useful rating, the same value the "1" branch above
                    // reads back as already rated.
                    request.comment = 1l;
                    // A system error and a business error are handled the same way, with a retry
                    // tip. Success only swaps the icons: dto.comment is not changed and the
                    // listeners stay attached.
                    KPRemoteBusiness.build(request).registeListener(
                            new IRemoteBaseListener() {
                                @Override
                                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                                    dialogHelper.dismiss();
                                    dialogHelper.showTips("评价失败，请重试");
                                }

                                @Override
                                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                                    dialogHelper.dismiss();
                                    showUsefulSelected();
                                }

                                @Override
                                public void onError(int i, MtopResponse mtopResponse, Object o) {
                                    dialogHelper.dismiss();
                                    dialogHelper.showTips("评价失败，请重试");
                                }
                            }
                    ).startRequest();
                    // Logged right after startRequest returns, before any response, so the event
                    // records the tap whether or not the rating succeeds.
                    KeplerUtWidget.utWidget(WeekReportActivity.class, KeplerUtWidget.TargetEvents.Unscramble_Praise,
                            "宝贝ID", String.valueOf(dto.adgroupId)
                    );

                }
            });
            uselessFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdatecommentinfoRequest request = new UpdatecommentinfoRequest();
                    dialogHelper.showProgress("请稍后...");
                    request.objectId = dto.adgroupId;
                    request.objectType = 2l;
                    request.objectSubType = 1l;
                    request.bizType = 1l;
                    request.produceDate = dto.produceDate;
                    // A comment of 0 sends a useless rating, which the "0" branch of applyData
                    // reads back as already rated.
                    request.comment = 0l;
                    KPRemoteBusiness.build(request).registeListener(
                            new IRemoteBaseListener() {
                                @Override
                                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                                    dialogHelper.dismiss();
                                    dialogHelper.showTips("评价失败，请重试");
                                }

                                @Override
                                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                                    dialogHelper.dismiss();
                                    showUselessSelected();
                                }

                                @Override
                                public void onError(int i, MtopResponse mtopResponse, Object o) {
                                    dialogHelper.dismiss();
                                    dialogHelper.showTips("评价失败，请重试");
                                }
                            }
                    ).startRequest();
                    // Same timing as the useful case, but it logs the UnPraise event.
                    KeplerUtWidget.utWidget(WeekReportActivity.class, KeplerUtWidget.TargetEvents.Unscramble_UnPraise,
                            "宝贝ID", String.valueOf(dto.adgroupId)
                            );
                }
            });
        }
        return this;
    }

    /**
     * Called from AbnormalAdgClickListener. It builds the detail intent from the campaign and ad
     * group ids, starts it on the wrapper's context, then logs the click with tab type
     * "exception".
     */
    void openAdgDetail(AdgDTO dto){
        Intent intent = MgrAdgActivity.makeInvokeIntent(getContext(), dto.campaignId, dto.adgroupId);
        getContext().startActivity(intent);
        KeplerUtWidget.utWidget(WeekReportActivity.class, KeplerUtWidget.TargetEvents.Unscramble_Adgroup_Click,
                "宝贝ID", String.valueOf(dto.adgroupId),
                "Tab类型", "exception"
                );    }

    /**
     * Only the icons change; text colour and frame visibility stay as they were, unlike the
     * greyed-out state that applyData shows for a rating that already exists.
     */
    private void showUsefulSelected(){
        usefulIcon.setImageResource(R.drawable.icon_useful_selected);
        uselessIcon.setImageResource(R.drawable.icon_useless);
    }
    private void showUselessSelected(){
        usefulIcon.setImageResource(R.drawable.icon_useful);
        uselessIcon.setImageResource(R.drawable.icon_useless_selected);
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies the layout params and the caller
     * adds the view itself.
     */
    public static WeekReportAbnormalAdgItem create(Context context, ViewGroup parent) {
        return new WeekReportAbnormalAdgItem(LayoutInflater.from(context).inflate(R.layout.week_report_data_analysis_top_abnormal, parent, false));
    }
}
