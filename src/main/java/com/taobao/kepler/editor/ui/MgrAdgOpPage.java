/*
 * Drives the batch bid sub-page for an ad group. loadData takes the ad-group response and an
 * operation type and reads the group id from the host activity's intent. For types 100 or 101 it
 * shows six radio rows: default bid, custom bid, raise or lower by an amount, and raise or lower
 * by a percent. Selecting a row gives its price field focus and takes focus from the others. The
 * toolbar's right button posts an EditorAdgDataEvent and reads its mTarget back as the keyword
 * list, prices each checked keyword, then confirms or validates before posting a MgrAdgEvent and
 * finishing the activity.
 */
package com.taobao.kepler.editor.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.editor.EditorHolders;
import com.taobao.kepler.editor.adapter.BatchPricesLinearAdapter;
import com.taobao.kepler.editor.filter.LimitInputFilter;
import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;
import com.taobao.kepler.ui.model.KeywordItem;
import com.taobao.kepler.video.dialog.VideoDialogs;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.video.widget.CustomDialog;
import com.taobao.kepler.video.widget.linearList.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;

import rx.functions.Action1;

/**
 * 调整推广组 批量出价 子页面
 */
public class MgrAdgOpPage extends EditorOpPage {
    /**
     * Operation type from loadData. Only 100 and 101 build the rows; 100 also selects the mobile
     * price and every other value selects the PC price.
     */
    private int mType;
    /**
     * Ad-group response. Its defaultPrice labels row 0 and is the value sent when row 0 is
     * selected.
     */
    private GetAdgroupByIdResponseData mData;
    /**
     * The six row models from initData; their index order matches the cases in getChangePrice and
     * getBidPrice.
     */
    private List<BatchPricesLinearAdapter.BatchPriceItem> mList;
    /**
     * Comes from the intent extra "adgroupId". The -1 default marks a missing extra, which
     * finishes the activity.
     */
    private long mAdgGroupId;
    private EditorHolders.EditBatchPricesHolder mBatchPricesHolder;
    /**
     * Created only in initView, after the layout is set.
     */
    BatchPricesLinearAdapter mAdapter;
    /**
     * Set when any checked keyword's new price is at least 10 above its old price. It is reset
     * before the dialog opens so the next tap starts clean.
     */
    boolean isConfirm = false;

    public MgrAdgOpPage(Context context) {
        super(context);
    }

    public MgrAdgOpPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MgrAdgOpPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadData(Object data, int type) {
        Exist.b(Exist.a() ? 1 : 0);
        // With no data there is nothing to edit, so the host activity is closed instead of
        // building the page.
        if (data == null) {
            ContextHelper.getActivity(getContext()).finish();
            return;
        }
        mData = (GetAdgroupByIdResponseData) data;
        mAdgGroupId = ContextHelper.getActivity(getContext()).getIntent().getLongExtra("adgroupId", -1);
        if (mAdgGroupId == -1) {
            ContextHelper.getActivity(getContext()).finish();
        } else {
            mType = type;
            // init subscribes the toolbar button first, then builds the rows through initView.
            init();
        }

    }

    private void init() {
        Exist.b(Exist.a() ? 1 : 0);
        // Every tap on the toolbar's right button runs submit with the current row selection.
        RxView.clicks(mEditHolder.toolbar.getRightBtn()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object item) {
                Exist.b(Exist.a() ? 1 : 0);
                submit();
            }

            public void submit() {
                Exist.b(Exist.a() ? 1 : 0);
                // Maps mType 100 to event type 1001 and 101 to 1000; any other mType posts 0.
                int type = 0;
                if (mType == 100) {
                    type = 1001;
                } else if (mType == 101) {
                    type = 1000;
                }
                //需要获取当前页面的关键词
                RxBusEventSets.EditorAdgDataEvent optTypeEvent = new RxBusEventSets.EditorAdgDataEvent(type);
                // After the post, optTypeEvent.mTarget is read below as the page's keyword list.
                // It is cleared afterwards so the event does not keep the list.
                RxEventBus.getDefault().post(optTypeEvent);

                RxBusEventSets.MgrAdgEvent mgrAdgEvent = new RxBusEventSets.MgrAdgEvent(mType);
                // The update type is the selected row index, 0 to 5.
                mgrAdgEvent.setUpdateType(mAdapter.getCheckIndex());
                // Row 0 sends the group's default price; any other row sends its typed text parsed
                // as a double.
                mgrAdgEvent.value = getInputVal(mAdapter.getCheckIndex());
                List<KeywordItem> list = (List<KeywordItem>) optTypeEvent.mTarget;
                if (list != null) {
                    for (KeywordItem item : list) {
                        // Only keywords with tempChecked set are priced and reported.
                        if (item.tempChecked) {
                            double inputPrice = 0;
                            if (mType == 100) {
                                inputPrice = ValueParser.parserDouble(item.priceMobile);
                            } else {
                                inputPrice = ValueParser.parserDouble(item.pricePc);
                            }
                            // Applies the selected row to this keyword's old price. Example: an
                            // old price of 1.00 with row 2 and input "10" gives 11.00; the rise is
                            // exactly 10, so the confirmation dialog is used.
                            double price = getChangePrice(mAdapter.mRadioGroup.getCheckIndex(), inputPrice + "");
                            if (price - inputPrice >= 10) {
                                isConfirm = true;
                            }
                            // A new price outside 0.05 to 99.99 lists the keyword as invalid.
                            // Every checked keyword still goes into allList, and the event is
                            // posted either way.
                            if (!ValueParser.isRegion(price, 0.05d, 99.99d)) {
                                mgrAdgEvent.invalidList.add(item.keyword);
                            }
                            mgrAdgEvent.allList.add(item.keyword);
                        }
                    }
                }
                optTypeEvent.mTarget = null;
                //出价提高不少于10时弹出确认框
                if (isConfirm) {
                    isConfirm = false;
                    final CustomDialog dialog = VideoDialogs.build(getContext(), 5);
                    dialog.mLeftBtn.setText("取消");
                    dialog.mRightBtn.setText("确定");
                    dialog.mMessage.setText("新出价高于之前出价，确定提交该出价？");
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Exist.b(Exist.a() ? 1 : 0);
                            // Cancel only closes the dialog; nothing is posted and the page stays
                            // open.
                            if (v.equals(dialog.mLeftBtn)) {
                                dialog.dismiss();
                                return;
                            }
                            if (v.equals(dialog.mRightBtn)) {
                                RxEventBus.getDefault().post(mgrAdgEvent);
                                ContextHelper.getActivity(getContext()).finish();
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                    return;
                }
                // Checks the selected row's input against its mType: 1 allows 0.05 to 99.99, 2
                // allows 0.01 to 99.99, 3 allows 5 to 300. Row 0 has mType 0 and is not checked.
                BatchPricesLinearAdapter.BatchPriceItem item = mAdapter.getItem(mAdapter.getCheckIndex());
                String inputVal = mAdapter.getItemHoler(mAdapter.getCheckIndex()).definePrice.getText().toString();
                if (item.mType == 1) {
                    // Only the custom bid row rejects empty text outright.
                    if (TextUtils.isEmpty(inputVal)) {
                        ToastUtils.showToast("输入价格不能为空", Gravity.CENTER);
                        return;
                    }
                    if (!ValueParser.isRegion(ValueParser.parserDouble(inputVal), 0.05d, 99.99d)) {
                        ToastUtils.showToast("出价只能是0.05到99.99之间的数字，且只保留小数点后两位", Gravity.CENTER);
                        return;
                    }
                } else if (item.mType == 2) {
                    if (!ValueParser.isRegion(ValueParser.parserDouble(inputVal), 0.01d, 99.99d)) {
                        ToastUtils.showToast("只能填写0.01到99.99之间的数字", Gravity.CENTER);
                        return;
                    }
                } else if (item.mType == 3) {
                    if (!ValueParser.isRegion(ValueParser.parserDouble(inputVal), 5, 300)) {
                        ToastUtils.showToast("只能填写5到300之间的整数", Gravity.CENTER);
                        return;
                    }
                }

                // Posting before finish lets subscribers receive the event while this page's
                // activity is still alive.
                RxEventBus.getDefault().post(mgrAdgEvent);
                ContextHelper.getActivity(getContext()).finish();
            }
        });
        initView();
    }

    /**
     * 获取用户输入的值。
     */
    public double getInputVal(int index) {
        Exist.b(Exist.a() ? 1 : 0);
        // The row text is read for every index, but for row 0 the group default price is returned
        // instead.
        String replaceStr = mAdapter.getItemHoler(index).definePrice.getText().toString();
        double num = ValueParser.parserDouble(mData.defaultPrice);
        return index != 0 ? ValueParser.parserDouble(replaceStr) : num;
    }

    /**
     * Computes a keyword's new price from its old price string. Row 0 keeps it, 1 replaces it, 2
     * adds the amount, 3 subtracts it, 4 multiplies by 1 plus percent/100, and 5 divides by that
     * factor.
     */
    public double getChangePrice(int index, String priceStr) {
        Exist.b(Exist.a() ? 1 : 0);
        String replaceStr = mAdapter.getItemHoler(index).definePrice.getText().toString();
        double num = ValueParser.parserDouble(priceStr);
        switch (index) {
            case 0:
                //默认出价 宝贝默认出价不需要什么转换
                break;
            case 1:
                num = ValueParser.parserDouble(replaceStr);
                break;
            case 2:
                num += ValueParser.parserDouble(replaceStr);
                break;
            case 3:
                num -= ValueParser.parserDouble(replaceStr);
                break;
            case 4:
                // The percent is parsed as an integer. Example: 2.00 with "50" gives 2.00 × 1.5 =
                // 3.00 before formatDoubleD.
                num = num * (1 + (ValueParser.parserInteger(replaceStr) / 100.0));
                num = ValueParser.formatDoubleD(num);
                break;
            case 5:
                // Lowering divides rather than multiplies by 1 minus the percent. Example: 100
                // with "20" gives 100 / 1.2 = 83.333… before formatDoubleD.
                num = num / (1 + (ValueParser.parserInteger(replaceStr) / 100.0));
                num = ValueParser.formatDoubleD(num);
                break;
            default:
                // Any other index gives 0, which is below 0.05, so submit would mark every checked
                // keyword invalid.
                num = 0d;
                break;
        }
        return num;
    }

    /**
     * Same row arithmetic as getChangePrice, but it always starts from the group's default price
     * rather than a keyword's own price.
     */
    public double getBidPrice(int index) {
        Exist.b(Exist.a() ? 1 : 0);
        String replaceStr = mAdapter.getItemHoler(index).definePrice.getText().toString();
        double num = ValueParser.parserDouble(mData.defaultPrice);
        switch (index) {
            case 0:
                //默认出价
                // 宝贝默认出价
                break;
            case 1:
                num = ValueParser.parserDouble(replaceStr);
                break;
            case 2:
                num += ValueParser.parserDouble(replaceStr);
                break;
            case 3:
                num -= ValueParser.parserDouble(replaceStr);
                break;
            case 4:
                num = num * (1 + (ValueParser.parserInteger(replaceStr) / 100.0));
                num = ValueParser.formatDoubleD(num);
                break;
            case 5:
                num = num / (1 + (ValueParser.parserInteger(replaceStr) / 100.0));
                num = ValueParser.formatDoubleD(num);
                break;
            default:
                num = 0d;
                break;
        }

        return num;
    }

    private void initView() {
        Exist.b(Exist.a() ? 1 : 0);
        //设置默认选中项
        if (mType == 100 || mType == 101) {
            setContentView(R.layout.editor_op_item_batch_prices);
        } else {
            return;
        }
        // mList must be filled before the adapter receives it on the next lines.
        initData();
        mBatchPricesHolder = new EditorHolders.EditBatchPricesHolder(this);
        mAdapter = new BatchPricesLinearAdapter();
        mAdapter.setList(mList);
        mBatchPricesHolder.linearList.setAdapter(mAdapter);
        //添加输入框的过滤器
        for (int i = 0; i < mAdapter.getCount(); i++) {
            BatchPricesLinearAdapter.BatchPriceItem item = mAdapter.getItem(i);
            if (item.mType == 1) {
                // Limits the custom bid to 0.05 to 99.99 with two decimals; the callback shows the
                // matching toast when input is rejected.
                LimitInputFilter inputFilter = LimitInputFilter.createNumDecFilter(0.05, 99.99, 2);
                inputFilter.setInputCb(new LimitInputFilter.InputLimitListener() {
                    @Override
                    public void onInputLimit(int retCode) {
                        Exist.b(Exist.a() ? 1 : 0);
                        ToastUtils.showToast("出价只能是0.05到99.99之间的数字，且只保留小数点后两位", Gravity.CENTER);
                    }
                });
                mAdapter.getItemHoler(i).definePrice.setFilters(new InputFilter[]{inputFilter});
            } else if (item.mType == 2) {
                // Amount rows accept 0.01 to 99.99 with two decimals.
                LimitInputFilter inputFilter = LimitInputFilter.createNumDecFilter(0.01, 99.99, 2);
                inputFilter.setInputCb(new LimitInputFilter.InputLimitListener() {
                    @Override
                    public void onInputLimit(int retCode) {
                        Exist.b(Exist.a() ? 1 : 0);
                        ToastUtils.showToast("只能填写0.01到99.99之间的数字", Gravity.CENTER);
                    }
                });
                mAdapter.getItemHoler(i).definePrice.setFilters(new InputFilter[]{inputFilter});
            } else if (item.mType == 3) {
                // Percent rows take whole numbers from 5 to 300.
                LimitInputFilter inputFilter = LimitInputFilter.createNumFilter(5, 300);
                inputFilter.setInputCb(new LimitInputFilter.InputLimitListener() {
                    @Override
                    public void onInputLimit(int retCode) {
                        Exist.b(Exist.a() ? 1 : 0);
                        ToastUtils.showToast("只能填写5到300之间的整数", Gravity.CENTER);
                    }
                });
                // A number-only input type keeps the keyboard from offering decimals or signs for
                // percent rows.
                mAdapter.getItemHoler(i).definePrice.setInputType(InputType.TYPE_CLASS_NUMBER);
                mAdapter.getItemHoler(i).definePrice.setFilters(new InputFilter[]{inputFilter});
            }
        }


        //添加ItemClick监听 获取光标
        mAdapter.setListener(new ItemClickListener() {
            @Override
            public void itemClick(View v, final int position) {
                Exist.b(Exist.a() ? 1 : 0);
                //选择一个item,其他设置不可以输入
                mAdapter.mRadioGroup.radioButtonIter(position).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer pos) {
                        Exist.b(Exist.a() ? 1 : 0);
                        updateItem(pos);
                    }

                    public void updateItem(Integer pos) {
                        Exist.b(Exist.a() ? 1 : 0);
                        EditorHolders.EditorLinearItemHolder itemHoler = mAdapter.getItemHoler(pos);
                        if (pos == position) {
                            itemHoler.definePrice.setFocusable(true);
                            itemHoler.definePrice.setFocusableInTouchMode(true);
                            itemHoler.definePrice.requestFocus();
                            // Row 0 shows its price in bidPrice, while the other rows keep theirs
                            // in definePrice.
                            String price = pos == 0 ? itemHoler.bidPrice.getText().toString() : itemHoler.definePrice.getText().toString();
                            initFomula(itemHoler, price);
                            // Row 0 has nothing to type, so the keyboard is closed; any other row
                            // opens it for its price field.
                            if (position == 0) {
                                SysUtils.closeInputMethod(itemHoler.definePrice);
                            } else {
                                SysUtils.showInputMethodPanel(itemHoler.definePrice);
                            }
                        } else {
                            itemHoler.definePrice.setFocusable(false);
                            itemHoler.definePrice.setFocusableInTouchMode(false);
                            itemHoler.definePrice.clearFocus();
                        }
                    }
                });
            }
        });
        // Row 0 displays the group's default price both in its price view and after its title on
        // the radio button.
        mAdapter.getItemHoler(0).bidPrice.setText(mData.defaultPrice);
        mAdapter.getItemHoler(0).radioBtn.setText(mList.get(0).mTitle + " " + mData.defaultPrice);
        //初始状态选中第一个
        mAdapter.mRadioGroup.radioButtonIter(0).subscribe();
    }

    private void initData() {
        Exist.b(Exist.a() ? 1 : 0);
        // Each row is built from a title, an empty value and a row mType: 0 for the default bid, 1
        // for custom, 2 for amount and 3 for percent. The order must stay in step with the switch
        // cases that read the row index.
        mList = new ArrayList<BatchPricesLinearAdapter.BatchPriceItem>();
        mList.add(new BatchPricesLinearAdapter.BatchPriceItem("使用宝贝默认出价(元):", "", 0));
        mList.add(new BatchPricesLinearAdapter.BatchPriceItem("自定义出价", "", 1));
        mList.add(new BatchPricesLinearAdapter.BatchPriceItem("提高出价幅度(元)", "", 2));
        mList.add(new BatchPricesLinearAdapter.BatchPriceItem("降低出价幅度(元)", "", 2));
        mList.add(new BatchPricesLinearAdapter.BatchPriceItem("提高出价百分比(%)", "", 3));
        mList.add(new BatchPricesLinearAdapter.BatchPriceItem("降低出价百分比(%)", "", 3));
    }


    public void initFomula(EditorHolders.EditorLinearItemHolder itemHoler, String price) {
        Exist.b(Exist.a() ? 1 : 0);
    }
}
