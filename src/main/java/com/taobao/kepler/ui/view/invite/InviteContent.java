/*
 * Builds the invite screen. It inflates its layout, binds views, wires the back, help and share
 * buttons, then requests invite info and fills the screen from the response. reqApi drives the
 * container's loading and error states and hands a successful response to loadData. loadData
 * stores it in mData and picks one of two layouts, depending on whether a code can still be saved.
 * Share listeners read mData when clicked, so they use whichever response arrived last. The same
 * request reruns when the container's reload control is tapped. Code submission goes through a
 * separate request with its own subscriber.
 */
package com.taobao.kepler.ui.view.invite;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.editor.filter.LimitInputFilter;
import com.taobao.kepler.network.response.GetinviteinfoResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.rx.rxreq.Version15Req;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.ui.activity.H5Activity;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.widget.CenterTextView;
import com.taobao.kepler.widget.LinearPartLayout;

import java.util.List;

import rx.Subscriber;

public class InviteContent extends FrameLayout {


    /**
     * Its wrapper shows loading, error and loaded states and offers the reload control used by
     * reqApi.
     */
    @BindView(R.id.kpContainer)
    KPContentContainer kpContainer;

    @BindView(R.id.invite_input_block)
    ViewGroup inviteInputBlock;

    @BindView(R.id.invite_process)
    ImageView inviteProcess;

    @BindView(R.id.invite_count)
    CenterTextView inviteCount;

    @BindView(R.id.invite_code_confirm)
    TextView inviteConfirm;

    @BindView(R.id.invite_code_input)
    EditText inviteCodeInput;

    @BindView(R.id.invite_code_value)
    TextView inviteCodeValue;

    @BindView(R.id.invite_share)
    TextView inviteShare;

    @BindView(R.id.invite_rule)
    TextView inviteRule;

    @BindView(R.id.invite_back)
    ImageView inviteBack;

    @BindView(R.id.invite_unknown)
    ImageView inviteUnknown;

    @BindView(R.id.invite_share_block)
    ViewGroup inviteShareBlock;

    /**
     * First row of share icons. It receives plugins at positions 0 to 3.
     */
    @BindView(R.id.invite_share_icon_block)
    LinearPartLayout inviteShareIconblock;
    /**
     * Second row. It is made visible only when there are more than four plugins.
     */
    @BindView(R.id.invite_share_icon_block2)
    LinearPartLayout inviteShareIconblock2;

    @BindView(R.id.invite_code_image)
    ViewGroup inviteCodeImage;


    /**
     * Eleven progress images indexed 0 to 10, one per tenth of inviteCount over inviteTotalCount.
     * loadData clamps the index into this range.
     */
    private int[] invite_process = new int[]{R.drawable.invitet_count_0, R.drawable.invitet_count_1, R.drawable.invitet_count_2,
            R.drawable.invitet_count_3, R.drawable.invitet_count_4, R.drawable.invitet_count_5,
            R.drawable.invitet_count_6, R.drawable.invitet_count_7, R.drawable.invitet_count_8,
            R.drawable.invitet_count_9, R.drawable.invitet_count_10};

    /**
     * Both shorter constructors chain here, so init runs exactly once per instance.
     */
    public InviteContent(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InviteContent(@NonNull Context context) {
        this(context, null);
    }

    public InviteContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        // The layout must be attached to this view before binding, because ButterKnife looks the
        // bound views up among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.invite_code_content, this, true);
        ButterKnife.bind(this);
        // Reload repeats the full request with the loading indicator shown, reusing the same
        // reqApi path as the first load.
        kpContainer.getWrapper().setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqApi(true);
            }
        });
        kpContainer.getWrapper().setDragEnable(false);


        inviteBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the context resolves to an Activity. Back simply finishes it.
                ContextHelper.getActivity(getContext()).finish();
            }
        });

        inviteUnknown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.launchActivity(ContextHelper.getActivity(getContext()), "https://market.example/markets/app/invite2", "");
            }
        });
        // Builds the share payload when clicked, not in advance, so it uses the invite code from
        // the latest response. The code is appended as an invitation query parameter only when one
        // has been loaded.
        inviteShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                KShareInfo shareInfo = new KShareInfo();
                shareInfo.mTitle = "下载推广助手APP，移动在手，商机随我走";
                shareInfo.mContent = "快来使用我的邀请码,下载推广助手APP，随时随地查看推广数据，为您的直通车推广加油!";
                shareInfo.mUrl = "http://mobile.example/app/index-app?preview=1";
                shareInfo.mThumbResId = R.drawable.icon;
                shareInfo.key = "inviteCode";
                shareInfo.value = mData != null ? "" + mData.inviteCode : "";
                shareInfo.mMessageType = ShareFramework.MessageType.URL;
                if (mData != null && mData.inviteCode != null) {
                    shareInfo.mUrl = shareInfo.mUrl + "&invitation=" + mData.inviteCode;
                }
                // share shows the framework's own picker, unlike the per-plugin icons, which call
                // shareNoDefaultUi.
                ShareFramework.getFramework(ContextHelper.getActivity(getContext())).share(shareInfo);

            }
        });


        // Runs last so every listener above is in place before any response can arrive.
        reqApi(true);
    }

    /**
     * Last response passed to loadData. It is null until the first success.
     */
    GetinviteinfoResponseData mData;

    private void loadData(GetinviteinfoResponseData data) {
        mData = data;
        // With a null response only mData is cleared. Views keep whatever they showed before.
        if (data != null) {


            // A false value leads to the share layout. Any other value keeps the input block and
            // only restyles the input.
            if (!ValueParser.toBool(data.canSaveInviteCode)) {
                //已经提交邀请码
                inviteInputBlock.setVisibility(GONE);
                inviteShareBlock.setVisibility(VISIBLE);
                inviteShare.setVisibility(GONE);

                // The nested LayoutParams name resolves to FrameLayout.LayoutParams, so this cast
                // needs inviteCodeImage's parent to be a FrameLayout.
                LayoutParams params = (LayoutParams) inviteCodeImage.getLayoutParams();
                params.rightMargin = 0;
                inviteCodeImage.setLayoutParams(params);


                // One icon is inflated per installed share plugin. With six plugins, four go into
                // the first row and two into the second.
                List<SharePluginInfo> infos = ShareFramework.getFramework(ContextHelper.getActivity(getContext())).getPluginInfos();
                for (int i = 0; i < infos.size(); i++) {
                    SharePluginInfo pluginInfo = infos.get(i);
                    ViewGroup rootView;
                    // the first four icons go into the first row, the rest into the second
                    if (i < 4) {
                        // Inflating with the row as parent but not attaching gives the icon the
                        // row's layout params; addView then adds it once.
                        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.invite_share_icon_layout, inviteShareIconblock, false);
                        ImageView iconView = (ImageView) rootView.getChildAt(0);
                        iconView.setImageResource(pluginInfo.mIconResource);
                        TextView title = (TextView) rootView.getChildAt(1);
                        title.setText(pluginInfo.mName);
                        inviteShareIconblock.addView(rootView);
                    } else {
                        inviteShareIconblock2.setVisibility(VISIBLE);
                        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.invite_share_icon_layout, inviteShareIconblock2, false);
                        ImageView iconView = (ImageView) rootView.getChildAt(0);
                        iconView.setImageResource(pluginInfo.mIconResource);
                        TextView title = (TextView) rootView.getChildAt(1);
                        title.setText(pluginInfo.mName);
                        inviteShareIconblock2.addView(rootView);
                    }

                    // Each icon gets its own payload instance, captured by its click listener
                    // below.
                    KShareInfo shareInfo = new KShareInfo();
                    shareInfo.mTitle = "下载推广助手APP，移动在手，商机随我走";
                    shareInfo.mContent = "快来使用我的邀请码,下载推广助手APP，随时随地查看推广数据，为您的直通车推广加油!";
                    shareInfo.mUrl = "http://mobile.example/app/index-app?preview=1";
                    shareInfo.mThumbResId = R.drawable.icon;
                    shareInfo.key = "inviteCode";
                    shareInfo.value = "" + mData.inviteCode;
                    shareInfo.mMessageType = ShareFramework.MessageType.URL;
                    if (mData != null && mData.inviteCode != null) {
                        shareInfo.mUrl = shareInfo.mUrl + "&invitation=" + mData.inviteCode;
                    }
                    // The plugin is stored as the tag so the shared listener code can recover
                    // which plugin was tapped.
                    rootView.setTag(pluginInfo);
                    rootView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            SharePluginInfo pluginInfo = (SharePluginInfo) v.getTag();
                            ShareFramework.getFramework(ContextHelper.getActivity(getContext())).shareNoDefaultUi(pluginInfo, shareInfo);
                        }
                    });


                }
            } else {
                // Clearing the hint and setting an explicit pixel size restyles the input for the
                // case where a code can still be entered.
                inviteCodeInput.setHint("");
                inviteCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_15));
            }


            //0-999999
            inviteCodeInput.setFilters(new InputFilter[]{LimitInputFilter.createNumZeroFilter(0, 999999, 6).setInputCb(new LimitInputFilter.InputLimitListener() {
                // Called by the filter when input exceeds the limit, to prompt for six digits.
                @Override
                public void onInputLimit(int maxLength) {
                    Toast.makeText(getContext(), "请输入6位数字", Toast.LENGTH_SHORT).show();
                }
            })});
            inviteCodeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the confirm button enabled only while the field has text, switching
                    // its colour to match.
                    if (TextUtils.isEmpty(inviteCodeInput.getText().toString())) {
                        inviteConfirm.setEnabled(false);
                        inviteConfirm.setTextColor(getResources().getColor(R.color.color_d2));
                    } else {
                        inviteConfirm.setEnabled(true);
                        inviteConfirm.setTextColor(getResources().getColor(R.color.color_ff_66));
                    }
                }
            });


            // Starts disabled, because the field is empty until the user types and the watcher
            // above only reacts to changes.
            inviteConfirm.setEnabled(false);
            inviteConfirm.setTextColor(getResources().getColor(R.color.color_d2));
            inviteConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(inviteCodeInput.getText().toString())) {
                        // The filter has already limited the text to digits within 0 to 999999, so
                        // this parse stays well inside the long range.
                        long text = ValueParser.parserLong(inviteCodeInput.getText().toString());
                        // Records the submitted code as a tracking event before the request is
                        // sent, so it is logged whether or not the request succeeds.
                        KeplerUtWidget.utWidget(getContext(), "Invite_Code_Submit", "inviteCode", "" + text);
                        Version15Req.AddinvitecodeRequest(text).subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the input stays enabled so the user can try again.
                                Toast.makeText(getContext(), "受邀码提交失败，请稍后再试", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onNext(Object object) {

                                onInviteCodeSaved();
                            }

                            // After a successful save both the field and the button are locked,
                            // preventing a second submission.
                            private void onInviteCodeSaved() {
                                inviteCodeInput.setEnabled(false);
                                inviteConfirm.setEnabled(false);
                                inviteConfirm.setTextColor(getResources().getColor(R.color.color_d2));
                            }
                        });
                    }
                }
            });


            // Float division avoids integer truncation. For example, 3 invited out of 10 gives 0.3
            // × 10 = 3, which selects invitet_count_3.
            int index = (int) ((data.inviteCount * 1f / data.inviteTotalCount) * 10);
            // Clamping keeps the index valid when inviteCount exceeds the total. With a zero
            // total, the division yields infinity or NaN, and the cast gives a value the clamp
            // brings back to 10 or 0.
            inviteProcess.setImageResource(invite_process[Math.max(0, Math.min(10, index))]);
            inviteRule.setText(data.inviteRule);
            inviteCount.setText(String.format("您已成功邀请%d位好友", ValueParser.parserInteger(data.inviteCount)));
            inviteCodeValue.setText(data.inviteCode + "");
        }
    }

    /**
     * showLoading controls only whether onStart shows the container's loading state. Every path
     * that calls this method passes true.
     */
    private void reqApi(final boolean showLoading) {
        Version15Req.GetinviteinfoRequest().subscribe(new Subscriber() {
            @Override
            public void onStart() {
                if (showLoading) {
                    kpContainer.getWrapper().startLoading();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object data) {
                // The request emits a GetinviteinfoResponseData. Any other type would fail this
                // cast.
                onInfoLoaded((GetinviteinfoResponseData) data);
            }

            @Override
            public void onError(Throwable e) {
                // The error view style depends on whether the failure is classed as a system
                // error.
                kpContainer.getWrapper().showError(RxThrowable.fromThrowable(e).isSysErr);
                e.printStackTrace();
                RxThrowable.fromThrowable(e);
            }

            private void onInfoLoaded(GetinviteinfoResponseData data) {
                // Loading is finished before the views are filled, so the content is not hidden
                // behind the loading state.
                kpContainer.getWrapper().finishLoad();
                loadData(data);
            }
        });
    }
}
