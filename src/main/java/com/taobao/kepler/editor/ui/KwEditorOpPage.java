/*
 * Edits one keyword in one of three modes chosen by the integer type given to loadData: the bid
 * price for the "pc" platform (9), the bid price for the "mobile" platform (10), or the match
 * scope (13). loadData stores the keyword data, remembers its starting price and reads the ad
 * group id from the host activity's intent, closing the activity when the id is absent. It then
 * builds the view and sends a suggest-price request and a help-config request, whose responses
 * loadSuggest and loadConfig render. Row clicks and custom-price edits write back into mData
 * through setBidPrice and setUseDefaultPrice. The toolbar's right button submits mData; on success
 * an EditorKwEvent is posted on the event bus and the activity finishes.
 */
package com.taobao.kepler.editor.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.editor.EditorHolders;
import com.taobao.kepler.editor.RadioButtonGroup;
import com.taobao.kepler.editor.adapter.EditorLinearAdapter;
import com.taobao.kepler.editor.filter.LimitInputFilter;
import com.taobao.kepler.network.request.FindKeywordSuggestPriceRequest;
import com.taobao.kepler.editor.mtop.dto.EditorMtopData;
import com.taobao.kepler.editor.mtop.response.FindKeywordSuggestPriceResponseData;
import com.taobao.kepler.editor.mtop.response.FindhelpitemconfigResponseData;
import com.taobao.kepler.network.model.ContentItem;
import com.taobao.kepler.network.model.KpiReportItem;
import com.taobao.kepler.network.response.GetKeywordByIdV2ResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.video.dialog.VideoDialogs;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.video.widget.CustomDialog;
import com.taobao.kepler.video.widget.linearList.ItemClickListener;

import java.text.DecimalFormat;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Subscriber;
import rx.functions.Action1;

public class KwEditorOpPage extends EditorOpPage {

    /**
     * Keyword data that the edits change in place; the submit request reads its price, default
     * flag or match scope.
     */
    private GetKeywordByIdV2ResponseData mData;

    /**
     * Selects the mode: 9 uses the "pc" fields and platform, 10 the "mobile" ones, 13 the match
     * scope.
     */
    private int mType;

    /**
     * Help-link config; null until that request succeeds, and loadConfig does nothing while it is
     * null.
     */
    private FindhelpitemconfigResponseData mConfigData;

    /**
     * Suggested prices; loadSuggest appends the default-price row and the custom-price row to its
     * suggestList.
     */
    private FindKeywordSuggestPriceResponseData mSugestData;

    /**
     * Ad group id from the intent extra "adgroupId", where -1 means it was missing.
     */
    private long mAdgroupId;

    /**
     * Price for the current type when the page loaded; submit compares the new price against it to
     * decide whether to ask for confirmation.
     */
    private String mOrigPrice;

    /**
     * Created only for types 9 and 10.
     */
    private EditorHolders.EditPcPriceHolder mPcPriceHolder;

    /**
     * Null until a suggest response arrives; until then, submitting for a price type sends
     * nothing.
     */
    private EditorLinearAdapter mAdapter;

    /**
     * Created only for type 13.
     */
    private EditorHolders.EditMatchHolder mMatchHolder;

    public KwEditorOpPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KwEditorOpPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KwEditorOpPage(Context context) {
        super(context);
    }

    @Override
    public void loadData(Object data, int type) {
        mData = (GetKeywordByIdV2ResponseData) data;
        // mType must be set before getBidPrice runs, because isPcType reads it to choose between
        // bidPrice and mobilePrice.
        this.mType = type;

        mOrigPrice = getBidPrice();

        mAdgroupId = ContextHelper.getIntent(getContext()).getLongExtra("adgroupId", -1);
        // Returning here skips init, so no submit listener or view is set up for a page whose
        // activity is closing.
        if (mAdgroupId == -1) {
            ContextHelper.getActivity(getContext()).finish();
            return;
        }

        init();

        // Other types still get init, but no request is sent and no data is loaded.
        if (type == 9 || type == 10
                || type == 13) {
            reqApi(true);
        }
    }

    private void init() {
        // Each press of the toolbar's right button submits the current type and keyword data.
        RxView.clicks(mEditHolder.toolbar.getRightBtn()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                submitUpdate();
            }

            public void submitUpdate() {
                updateSettings(mType, mData);
            }
        });

        initView(mType);
    }

    /**
     * Submits the edit for the given type, using one shared subscriber that shows a progress
     * dialog, finishes the activity on success and shows the error message on failure. For price
     * types nothing is sent while the adapter is null or the checked row's price text is empty. A
     * raise of 10 or more over mOrigPrice is sent only after the user confirms it.
     */
    private void updateSettings(final int type, final GetKeywordByIdV2ResponseData data) {

        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {
                ContextHelper.getDialogHelper(getContext()).showProgress("请稍后");
            }

            @Override
            public void onError(Throwable e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showToast(e.getMessage(), Gravity.CENTER);
                }
                ContextHelper.getBaseActivity(getContext()).getDialogHelper()
                        .dismiss();
                // When the custom row, the last one, is checked, the keyboard is reopened on its
                // field so the user can fix the value that failed.
                if (mType == 9 || mType == 10) {
                    if (mAdapter != null &&
                            mAdapter.mRadioGroup.getCheckIndex() == mAdapter.getCount() - 1) {
                        SysUtils.showInputMethodPanel(mAdapter.getItemHoler(mAdapter.mRadioGroup.getCheckIndex()).definePrice);
                    }
                }

            }

            @Override
            public void onNext(Object o) {
                handleResponse((MtopResponse) o);
            }

            public void handleResponse(MtopResponse response) {
                // A null result from getUpdateInfo counts as success; any other result is routed
                // to onError with its message.
                EditorMtopData stat = getUpdateInfo(response);
                if (stat == null) {
                    ContextHelper.getBaseActivity(getContext()).getDialogHelper()
                            .dismiss();
                    // Posts the edited keyword on the bus before finishing, so subscribers
                    // elsewhere receive the new values.
                    RxBusEventSets.EditorKwEvent event = new RxBusEventSets.EditorKwEvent(mType, mData);
                    RxEventBus.getDefault().post(event);
                    ContextHelper.getActivity(getContext()).finish();
                } else {
                    onError(new Throwable(stat.getMessage()));
                }

            }
        };

        // For type 13 these stay "" and 0 and are never sent.
        String platform = "";
        int useDefaultPrice = 0;
        if (type == 9) {
            platform = "pc";
            useDefaultPrice = data.isUseDefaultPrice;
        } else if (type == 10) {
            platform = "mobile";
            useDefaultPrice = data.mobileIsUseDefaultPrice;
        }

        if (type == 9 || type == 10) {
            if (mAdapter != null) {
                // This empty check and the difference below read the price text of whichever row
                // is checked, not only the custom row.
                if (TextUtils.isEmpty(mAdapter.getItemHoler(mAdapter.mRadioGroup.getCheckIndex()).definePrice.getText())) {
                    ToastUtils.showToast("输入价格不能为空", Gravity.CENTER);
                } else if (ValueParser.parserDouble(mAdapter.getItemHoler(mAdapter.mRadioGroup.getCheckIndex()).definePrice.getText().toString())
                        - ValueParser.parserDouble(mOrigPrice) >= 10) {
                    final CustomDialog dialog = VideoDialogs.build(getContext(), 5);
                    dialog.mLeftBtn.setText("取消");
                    dialog.mRightBtn.setText("确定");
                    dialog.mMessage.setText("新出价高于之前出价，确定提交该出价？");

                    // Copied into final locals so the click listener can capture them.
                    final String finalPlatform = platform;
                    final int finalUseDefaultPrice = useDefaultPrice;
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cancel button only closes the dialog, and nothing is sent.
                            if (v.equals(dialog.mLeftBtn)) {
                                dialog.dismiss();
                            } else if (v.equals(dialog.mRightBtn)) {
                                // This sends the current type's price, which item clicks and the
                                // custom-price text watcher keep updated, together with the platform
                                // and default flag captured for this type.
                                RxRequest.UpdateKeywordPriceV2Request(mAdgroupId, ValueParser.parserLong(data.keywordId), finalPlatform,
                                        ValueParser.parserDouble(getBidPrice()), finalUseDefaultPrice).subscribe(subscriber);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // Below the threshold the price is sent without confirmation.
                    RxRequest.UpdateKeywordPriceV2Request(mAdgroupId, ValueParser.parserLong(data.keywordId), platform,
                            ValueParser.parserDouble(getBidPrice()), useDefaultPrice).subscribe(subscriber);
                }
            }
        } else if (type == 13) {
            // Match scope is sent without confirmation, using the value that initView normalized
            // and that the radio handler updates.
            RxRequest.UpdatekeywordRequest(mData.keywordId, mData.matchScope.intValue(), mAdgroupId).subscribe(subscriber);
        }
    }

    /**
     * Inflates the layout for the type. For price types it labels the score and rank with the
     * matching platform's values. For type 13 it binds two radio buttons to mData.matchScope.
     */
    private void initView(int type) {
        if (type == 9 || type == 10) {
            setContentView(R.layout.editor_op_item_pc_prices_v2);
            mPcPriceHolder = new EditorHolders.EditPcPriceHolder(this);
            // Disables dragging on the wrapper; its reload button calls reqApi(true), so after a
            // failed suggest request the user can retry with the loading state shown.
            mEditHolder.kpContainer.getWrapper().setDragEnable(false);
            mEditHolder.kpContainer.getWrapper().setOnReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reqApi(true);
                }
            });
            if (type == 9) {
                mPcPriceHolder.qualityScore.setText("计算机质量分:");
                mPcPriceHolder.scoreValue.setText(mData.pcScore);
                mPcPriceHolder.rankTv.setText("计算机平均排名:");
                mPcPriceHolder.rankValue.setText(mData.pcRankDesc);
            } else {
                mPcPriceHolder.qualityScore.setText("移动质量分:");
                mPcPriceHolder.scoreValue.setText(mData.mobileScore);
                mPcPriceHolder.rankTv.setText("移动平均排名:");
                mPcPriceHolder.rankValue.setText(mData.mobileRankDesc);
            }
        } else if (type == 13) {
            setContentView(R.layout.editor_op_item_match);
            mMatchHolder = new EditorHolders.EditMatchHolder(this);
            mMatchHolder.mRadioGroup = new RadioButtonGroup();
            mMatchHolder.mRadioGroup.add(mMatchHolder.radioButton0);
            mMatchHolder.mRadioGroup.add(mMatchHolder.radioButton1);

            // Reassigns matchScope from ValueParser.parserInteger, so the intValue calls below
            // read that result.
            mData.matchScope = ValueParser.parserInteger(mData.matchScope);

            // Scope 0 or 4 checks the first button and 1 checks the second; any other value leaves
            // both unchecked.
            if (mData.matchScope.intValue() == 0 ||
                    mData.matchScope.intValue() == 4) {
                mMatchHolder.mRadioGroup.radioCheck(mMatchHolder.radioButton0);
            } else if (mData.matchScope.intValue() == 1) {
                mMatchHolder.mRadioGroup.radioCheck(mMatchHolder.radioButton1);
            }

            mMatchHolder.mRadioGroup.create2().subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onMatchRadioChecked((RadioButton) o);
                }

                // Picking the first button stores 4, so a stored 0 becomes 4 only once the user
                // picks it.
                public void onMatchRadioChecked(RadioButton rb) {
                    if (rb.equals(mMatchHolder.radioButton0)) {
                        mData.matchScope = 4;
                    } else if (rb.equals(mMatchHolder.radioButton1)) {
                        mData.matchScope = 1;
                    }
                }
            });
        }
    }

    /**
     * Sends the suggest-price request for price types and the help-config request for every type.
     * refresh decides whether the loading state is shown while the suggest request runs.
     */
    private void reqApi(final boolean refresh) {
        if (mType == 10 || mType == 9) {
            FindKeywordSuggestPriceRequest request = new FindKeywordSuggestPriceRequest();
            long adgroupId = ContextHelper.getIntent(getContext()).getLongExtra("adgroupId", -1);
            // The return exits the whole method, so a missing id also skips the help-config
            // request below.
            if (adgroupId == -1) {
                return;
            }
            request.adgroupId = adgroupId;
            request.keywordId = ValueParser.parserLong(mData.keywordId);
            if (mType == 9) {
                request.platform = "pc";
            } else if (mType == 10) {
                request.platform = "mobile";
            }

            RxRequest.FindKeywordSuggestPriceRequest(request).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onStart() {
                    if (refresh) {
                        mEditHolder.kpContainer.getWrapper().startLoading();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Shows the wrapper's error state, from which the reload listener set in
                    // initView calls reqApi again.
                    mEditHolder.kpContainer.getWrapper().showError(false);
                }

                @Override
                public void onNext(Object o) {
                    handleSuggestPrice((FindKeywordSuggestPriceResponseData) o);
                }

                // Stops the loading state, keeps the response, then builds the price list from it.
                public void handleSuggestPrice(FindKeywordSuggestPriceResponseData data) {
                    mEditHolder.kpContainer.getWrapper().finishLoad();
                    mSugestData = data;
                    loadSuggest();
                }
            });
        }
        // The parameter name is the same key that loadConfig later looks up in the response.
        String paramName = "";
        if (mType == 9 ||
                mType == 10) {
            paramName = "keyword_price";
        } else if (mType == 13) {
            paramName = "keyword_matchScope";
        }

        RxRequest.FindhelpitemconfigRequest(paramName).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so the help link stays hidden until a config with a click url
            // arrives.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleHelpConfig((FindhelpitemconfigResponseData) o);
            }

            public void handleHelpConfig(FindhelpitemconfigResponseData data) {
                mConfigData = data;
                loadConfig();
            }
        });
    }

    /**
     * Only type 9 is treated as pc; every other type, including 13, reads and writes the mobile
     * fields in the accessors below.
     */
    public boolean isPcType() {
        return mType == 9;
    }

    public int isUseDefaultPrice() {
        return isPcType() ? mData.isUseDefaultPrice : mData.mobileIsUseDefaultPrice;
    }

    public void setUseDefaultPrice(int value) {
        if (isPcType()) {
            mData.isUseDefaultPrice = value;
        } else {
            mData.mobileIsUseDefaultPrice = value;
        }
    }

    public String getBidPrice() {
        return isPcType() ? mData.bidPrice : mData.mobilePrice;
    }

    public void setBidPrice(String value) {
        if (isPcType()) {
            mData.bidPrice = value;
        } else {
            mData.mobilePrice = value;
        }
    }

    /**
     * The left side is price times discount, always formatted with two decimals. The right side is
     * the discount as a whole percent, rounded. For a price of 1.20 and a discount parsed as 0.5,
     * it shows 0.60 and 50.
     */
    public void initFomula(EditorHolders.EditorLinearItemHolder holder, String defineValue) {
        double currentPrice = ValueParser.parserDouble(defineValue);
        // Needs mSugestData to be set, which holds here because only loadSuggest's handlers call
        // this method.
        double currentDiscount = ValueParser.parserPercent(mSugestData.currentDiscount);
        DecimalFormat df = new DecimalFormat();
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(2);
        holder.formulaLeft.setText("" + df.format(currentPrice * currentDiscount));
        holder.formulaMid.setText(defineValue);
        holder.formulaRight.setText("" + Math.round(currentDiscount * 100));
    }

    private void initKwProUp(EditorHolders.EditorLinearItemHolder holder, String kwProUp) {
        // TextUtils.isEmpty treats null as empty, so a missing prediction hides the line too.
        if (TextUtils.isEmpty(kwProUp)) {
            holder.formulaPredict.setVisibility(GONE);
        } else {
            holder.formulaPredict.setVisibility(VISIBLE);
            holder.formulaPredict.setText(kwProUp);
        }
    }

    /**
     * Shows the help link for the current type only when the config has a non-empty click url, and
     * replaces its title only when there is non-empty content text; clicking it opens that url
     * through the router.
     */
    public void loadConfig() {

        if (mConfigData == null) { return; }
        if (mType == 9 ||
                mType == 10) {
            mPcPriceHolder.mPricesGoto.setVisibility(GONE);
            final ContentItem item = mConfigData.getConfig("keyword_price");
            if (item != null && !TextUtils.isEmpty(item.clickUrl)) {
                mPcPriceHolder.mPricesGoto.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(item.contentText)) {
                    mPcPriceHolder.mNavTitle.setText(item.contentText);
                }
            }

            RxView.clicks(mPcPriceHolder.mPricesGoto).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    handleGotoClick();
                }

                public void handleGotoClick() {
                    // Checks the url again at click time, so an empty url is never opened.
                    if (item != null && !TextUtils.isEmpty(item.clickUrl)) {
                        UriProcessor.getProcessor().invokeUriWithDefaultHandler(getContext(), item.clickUrl);
                    }
                }
            });

        } else if (mType == 13) {
            mMatchHolder.mGoto.setVisibility(View.GONE);
            final ContentItem item = mConfigData.getConfig("keyword_matchScope");
            if (item != null && !TextUtils.isEmpty(item.clickUrl)) {
                mMatchHolder.mGoto.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.contentText)) {
                    mMatchHolder.navTitle.setText(item.contentText);
                }
            }

            RxView.clicks(mMatchHolder.mGoto).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    handleGotoClick();
                }

                public void handleGotoClick() {
                    if (item != null) {
                        UriProcessor.getProcessor().invokeUriWithDefaultHandler(getContext(), item.clickUrl);
                    }
                }
            });
        }
    }

    /**
     * Builds the price list from the suggestions plus two appended rows. The default-price row is
     * second to last and the custom-price row is last: with 3 suggestions, the default row is
     * index 3 and the custom row is index 4. It wires row clicks and the custom field to mData,
     * then preselects a row from the stored default flag.
     */
    public void loadSuggest() {
        if (mSugestData == null) { return; }

        if (mType == 9 || mType == 10) {
            mAdapter = new EditorLinearAdapter();
            KpiReportItem item0 = new KpiReportItem();
            item0.name = "使用宝贝默认出价:";
            item0.value = mSugestData.defaultPrice;
            mSugestData.suggestList.add(item0);

            KpiReportItem item2 = new KpiReportItem();
            item2.name = "自定义出价:";
            // The custom row starts with the current type's stored price.
            item2.value = getBidPrice();
            mSugestData.suggestList.add(item2);

            mAdapter.setList(mSugestData.suggestList);
            mAdapter.setListener(new ItemClickListener() {
                @Override
                public void itemClick(View v, final int position) {
                    final KpiReportItem item = mAdapter.getItem(position);

                    // Clicking the second-to-last row, the default price, sets the use-default
                    // flag to true; any other row sets it to false.
                    if (position == mSugestData.suggestList.size() - 2) {
                        KwEditorOpPage.this.setUseDefaultPrice(ValueParser.parserInteger(true));
                    } else {
                        KwEditorOpPage.this.setUseDefaultPrice(ValueParser.parserInteger(false));
                    }

                    // For each index the group emits, the clicked row gets focus, its formula and
                    // the selected state, and every other row loses focus, hides its formula and
                    // closes the keyboard.
                    mAdapter.mRadioGroup.radioButtonIter(position).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onItemRadioSelected((Integer) o);
                        }

                        public void onItemRadioSelected(Integer i) {
                            if (position == i.intValue()) {
                                mAdapter.getItemHoler(i).definePrice.setFocusable(true);
                                mAdapter.getItemHoler(i).definePrice.setFocusableInTouchMode(true);
                                mAdapter.getItemHoler(i).definePrice.requestFocus();
                                mAdapter.getItemHoler(i).mFormula.setVisibility(VISIBLE);
                                mAdapter.getItemHoler(i).getView().setSelected(true);
                                // The formula is built from the row's displayed bid price text.
                                String value = mAdapter.getItemHoler(i).bidPrice.getText().toString();
                                // The keyboard opens only for the custom row, the one row meant
                                // for typing.
                                if (i.intValue() == mAdapter.getCount() - 1) {
                                    // 如果是编辑项点击
                                    SysUtils.showInputMethodPanel(mAdapter.getItemHoler(i).definePrice);
                                }

                                // 初始化公式
                                initFomula(mAdapter.getItemHoler(i), value);
                                initKwProUp(mAdapter.getItemHoler(i), item.getKwPriceProUp());
                            } else {
                                mAdapter.getItemHoler(i).definePrice.setFocusable(false);
                                mAdapter.getItemHoler(i).definePrice.clearFocus();
                                mAdapter.getItemHoler(i).mFormula.setVisibility(GONE);
                                mAdapter.getItemHoler(i).getView().setSelected(false);

                                SysUtils.closeInputMethod(mAdapter.getItemHoler(i).definePrice);
                            }
                        }
                    });

                    // This writes the price field of the current type, and the submit
                    // request reads that field.
                    KwEditorOpPage.this.setBidPrice(item.value);
                }
            });


            mPcPriceHolder.linearList.setAdapter(mAdapter);

            // init edit item
            final int lastIndex = mAdapter.getCount() - 1;
            // The custom row, the only one whose input is limited and watched.
            final EditorHolders.EditorLinearItemHolder lastItem = mAdapter.getItemHoler(lastIndex);
            // Limits input to numbers from 0.05 to 99.99 with at most two decimals, and the
            // callback shows a toast with that range when input goes past the limit.
            LimitInputFilter filter = LimitInputFilter.createNumDecFilter(0.05, 99.99, 2);
            filter.setInputCb(new LimitInputFilter.InputLimitListener() {
                @Override
                public void onInputLimit(int limit) {
                    Toast.makeText(getContext(), "输入的价格在0.05元至99.99元之间", Toast.LENGTH_SHORT).show();
                }
            });
            lastItem.definePrice.setFilters(new InputFilter[]{filter});
            RxTextView.afterTextChangeEvents(lastItem.definePrice).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onPriceTextChanged((TextViewAfterTextChangeEvent) o);
                }

                public void onPriceTextChanged(TextViewAfterTextChangeEvent e) {
                    String str = e.editable().toString();
                    // The custom row's value and the current type's price both store the parsed
                    // double as text, so typing "3" stores "3.0".
                    mAdapter.getItem(mAdapter.getCount() - 1).value = "" + ValueParser.parserDouble(str);
                    KwEditorOpPage.this.setBidPrice("" + ValueParser.parserDouble(str));
                    // The formula uses the raw text rather than the parsed value, so the middle
                    // field shows exactly what was typed.
                    initFomula(lastItem, str);
                }
            });

            final int selectedIndex;
            // With the default flag set, the default row is preselected, otherwise the custom row:
            // with 3 suggestions, index 3 or index 4.
            if (ValueParser.toBool(isUseDefaultPrice())) {
                selectedIndex = mAdapter.getCount() - 2;
            } else {
                selectedIndex = mAdapter.getCount() - 1;
            }

            // Unlike the click handler, this initial pass enables every row's field, does not open
            // the keyboard and does not change the price or default flag.
            mAdapter.mRadioGroup.radioButtonIter(selectedIndex).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onItemRadioSelected((Integer) o);
                }

                public void onItemRadioSelected(Integer i) {
                    if (selectedIndex == i.intValue()) {
                        mAdapter.getItemHoler(i).definePrice.setEnabled(true);
                        mAdapter.getItemHoler(i).definePrice.setFocusable(true);
                        mAdapter.getItemHoler(i).mFormula.setVisibility(VISIBLE);
                        mAdapter.getItemHoler(i).getView().setSelected(true);
                        String value = mAdapter.getItemHoler(i).bidPrice.getText().toString();
                        // 初始化公式
                        initFomula(mAdapter.getItemHoler(i), value);
                        initKwProUp(mAdapter.getItemHoler(i), mAdapter.getItem(selectedIndex).getKwPriceProUp());
                    } else {
                        mAdapter.getItemHoler(i).definePrice.setEnabled(true);
                        mAdapter.getItemHoler(i).definePrice.setFocusable(true);
                        mAdapter.getItemHoler(i).mFormula.setVisibility(GONE);
                        mAdapter.getItemHoler(i).getView().setSelected(false);
                    }
                }
            });
        }
    }
}
