/*
 * Builds a drop-down filter panel. fetchConditions sends a request created by reflection, and
 * FilterListener turns the reply into up to four radio-button blocks (campaign status, pay type,
 * type and adgroup status); each block is added only when its option list is non-empty. Once the
 * blocks are built, reset() checks the default button in each block. show() opens the PopupWindow
 * and restores each block's last confirmed or reset choice. Confirm runs the external listener,
 * rebuilds the selected-value map, closes the popup and saves the current choices. The block
 * wrappers read requestClass to pick their labels, so fetchConditions must set it before the reply
 * is handled.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.network.KPRemoteBusiness;
import app.report.model.SelectableOption;
import com.taobao.kepler.network.response.ZzListConditionDataResponse;
import com.taobao.kepler.network.response.ZzListConditionDataResponseData;
import com.taobao.kepler.ui.view.AdvanceRadioButton;
import com.taobao.kepler.ui.view.AdvanceRadioGroup;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdgroupListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCampaignListConditionDataRequest;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * The four block wrappers stay null until a successful reply brings a non-empty option list for
 * them, so every method null-checks each wrapper before using it.
 */
public class ZzMgrFilter extends BaseViewWrapper {
    /**
     * The constructor dereferences resetBtn and confirmBtn right after super(view), so these
     * bindings must be in place by the time the base constructor returns.
     */
    @BindView(ZzResources.IdResources.status_frame)
    LinearLayout statusFrame;
    @BindView(ZzResources.IdResources.status_frame_2)
    LinearLayout statusFrame2;
    @BindView(ZzResources.IdResources.paytype_frame)
    RelativeLayout payTypeFrame;
    @BindView(ZzResources.IdResources.type_frame)
    RelativeLayout typeFrame;
    @BindView(ZzResources.IdResources.reset_btn)
    Button resetBtn;
    @BindView(ZzResources.IdResources.confirm_btn)
    Button confirmBtn;
    /**
     * Campaign status goes into statusFrame, adgroup status into statusFrame2, pay type into
     * payTypeFrame and type into typeFrame.
     */
    @Nullable
    VWStatus campaignStatusWrapper;
    @Nullable
    VWStatus adgroupStatusWrapper;
    @Nullable
    VWPaytype payTypeWrapper;
    @Nullable
    VWType typeWrapper;

    /**
     * Default button of each block, chosen while the block is built and checked again by reset().
     */
    private AdvanceRadioButton defaultCampaignStatusButton;
    private AdvanceRadioButton defaultAdgroupStatusButton;
    private AdvanceRadioButton defaultPayTypeButton;
    private AdvanceRadioButton defaultTypeButton;

    /**
     * Instance field initializers run after super(view) returns, so getContext() here is called
     * once the base constructor has finished.
     */
    LayoutInflater inflater = LayoutInflater.from(getContext());
    PopupWindow popupWindow;
    /**
     * True only while reset() is running.
     */
    boolean resetting = false;
    private View.OnClickListener externalConfirmListener;
    /**
     * The order matters. The external listener runs first. Then selectedResult is rebuilt and the
     * popup is closed. The checked buttons are saved last. show() re-checks these saved buttons,
     * so a choice made without pressing confirm is undone on the next show.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (externalConfirmListener != null) externalConfirmListener.onClick(v);
            getSelectedResult();
            dismiss();

            // 保存 checkedButton
            if (campaignStatusWrapper != null) {
                campaignStatusWrapper.checkedButton = campaignStatusWrapper.radioGroup.getChechedButton();
            }
            if (adgroupStatusWrapper != null) {
                adgroupStatusWrapper.checkedButton = adgroupStatusWrapper.radioGroup.getChechedButton();
            }
            if (payTypeWrapper != null) {
                payTypeWrapper.checkedButton = payTypeWrapper.radioGroup.getChechedButton();
            }
            if (typeWrapper != null) {
                typeWrapper.checkedButton = typeWrapper.radioGroup.getChechedButton();
            }
        }
    };
    /**
     * Holds the last map built by getSelectedResult.
     */
    private Map<String, Integer> selectedResult;
    /**
     * INIT until fetchConditions runs; the FilterListener callbacks later set FETCHED or FAILED.
     */
    private DataStatus dataStatus;
    /**
     * Request class of the last fetchConditions call; it is set in a finally block, and the
     * VWStatus and VWType constructors compare it to choose their labels.
     */
    private Class<?> requestClass;

    enum DataStatus {
        INIT, FETCHING, FETCHED, FAILED;
    }

    /**
     * Hosts the inflated layout in a PopupWindow that fills its parent. Focusable and
     * outside-touchable, with a background drawable set, let a touch outside the content close the
     * popup.
     */
    protected ZzMgrFilter(View view) {
        super(view);
        this.resetBtn.setOnClickListener(FilterClickListener.create(this));
        this.popupWindow = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), ZzResources.ColorRes.transparent));

        this.dataStatus = DataStatus.INIT;
        confirmBtn.setOnClickListener(confirmClickListener);
    }

    /**
     * Package-private hook that only delegates to reset().
     */
    void onResetClick() {
        reset();
    }

    /**
     * Inflates the filter layout without a parent view; the PopupWindow created in the constructor
     * hosts it.
     */
    public static ZzMgrFilter create(LayoutInflater inflater) {
        ZzMgrFilter filter = new ZzMgrFilter(inflater.inflate(ZzResources.LayoutIds.zz_mgr_filter_layout, null));
        return filter;
    }

    /**
     * requestClass needs an accessible no-argument constructor and must implement IMTOPDataObject,
     * or the cast fails. The four reflection exceptions are only printed. requestClass is still
     * stored, and dataStatus still becomes FETCHING. The reply reaches FilterListener.
     */
    public void fetchConditions(Class<?> requestClass) {
        try {
            KPRemoteBusiness.build((IMTOPDataObject) requestClass.getDeclaredConstructor().newInstance())
                    .registeListener(new FilterListener())
                    .startRequest();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } finally {
            this.requestClass = requestClass;
        }
        dataStatus = DataStatus.FETCHING;
    }

    /**
     * True both before any fetch and after a failed one; false while a request is pending and
     * after a successful reply.
     */
    public boolean isDataFetchFailed() {
        return dataStatus == DataStatus.INIT || dataStatus == DataStatus.FAILED;
    }

    /**
     * Opens the popup below anchor and then re-checks each block's saved checkedButton, which is
     * its last confirmed or reset choice. This drops selections left over from a showing closed
     * without confirm. A block with no saved button keeps whatever is checked.
     */
    public void show(View anchor, int xOffset, int yOffset) {
        this.popupWindow.showAsDropDown(anchor, xOffset, yOffset);

        if (campaignStatusWrapper != null && campaignStatusWrapper.checkedButton != null) {
            campaignStatusWrapper.radioGroup.check(campaignStatusWrapper.checkedButton);
        }
        if (adgroupStatusWrapper != null && adgroupStatusWrapper.checkedButton != null) {
            adgroupStatusWrapper.radioGroup.check(adgroupStatusWrapper.checkedButton);
        }
        if (payTypeWrapper != null && payTypeWrapper.checkedButton != null) {
            payTypeWrapper.radioGroup.check(payTypeWrapper.checkedButton);
        }
        if (typeWrapper != null && typeWrapper.checkedButton != null) {
            typeWrapper.radioGroup.check(typeWrapper.checkedButton);
        }
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    /**
     * Only one external listener is kept, and a later call replaces it. The confirm handler
     * invokes it before the filter rebuilds its own result.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.externalConfirmListener = listener;
    }

    /**
     * Checks each existing block's default button and also stores it as checkedButton, so the next
     * show() restores the defaults rather than an older confirmed choice.
     */
    public void reset() {//select default
        resetting = true;
        if (campaignStatusWrapper != null) {
            campaignStatusWrapper.checkButton(defaultCampaignStatusButton);
            campaignStatusWrapper.checkedButton = defaultCampaignStatusButton;
        }
        if (adgroupStatusWrapper != null) {
            adgroupStatusWrapper.checkButton(defaultAdgroupStatusButton);
            adgroupStatusWrapper.checkedButton = defaultAdgroupStatusButton;
        }
        if (payTypeWrapper != null) {
            payTypeWrapper.checkButton(defaultPayTypeButton);
            payTypeWrapper.checkedButton = defaultPayTypeButton;
        }
        if (typeWrapper != null) {
            typeWrapper.checkButton(defaultTypeButton);
            typeWrapper.checkedButton = defaultTypeButton;
        }
        resetting = false;
    }

    /**
     * Builds a new map on every call, with the keys campStatus, adgStatus, payType and type, each
     * present only for a block that exists. Before any successful fetch the map is empty. Every
     * existing group needs a checked button whose tag is a SelectableOption; the reset() at the end
     * of onSuccess checks one.
     */
    public Map<String, Integer> getSelectedResult() {
        selectedResult = new HashMap<>();
        if (campaignStatusWrapper != null) {
            selectedResult.put("campStatus", ((SelectableOption) campaignStatusWrapper.radioGroup.getChechedButton().getTag()).value);
        }
        if (adgroupStatusWrapper != null) {
            selectedResult.put("adgStatus", ((SelectableOption) adgroupStatusWrapper.radioGroup.getChechedButton().getTag()).value);
        }
        if (payTypeWrapper != null) {
            selectedResult.put("payType", ((SelectableOption) payTypeWrapper.radioGroup.getChechedButton().getTag()).value);
        }
        if (typeWrapper != null) {
            selectedResult.put("type", ((SelectableOption) typeWrapper.radioGroup.getChechedButton().getTag()).value);
        }
        return selectedResult;
    }

    /**
     * One status block class serves both campaign and adgroup status; the isCampaign flag and
     * requestClass decide its label.
     */
    class VWStatus extends BaseViewWrapper {
        @BindView(ZzResources.IdResources.name)
        TextView name;
        @BindView(ZzResources.IdResources.button_container)
        GridLayout buttonContainer;
        @BindView(ZzResources.IdResources.status)
        TextView statusText;
        AdvanceRadioGroup radioGroup;

        @Nullable
        AdvanceRadioButton checkedButton;

        protected VWStatus(View view, boolean isCampaign) {
            super(view);
            radioGroup = new AdvanceRadioGroup();
            radioGroup.setId(1);
            radioGroup.Bind(view);
            // On each check change, statusText copies the button label and gets a leading icon
            // chosen by the option name. Three names share online_status, one name each maps to
            // pause_status, waiting_status and offline_status, and any other name clears the icon.
            // The button tag must be a SelectableOption.
            radioGroup.setOnCheckedChangeListener(new AdvanceRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(AdvanceRadioGroup group, AdvanceRadioButton checked) {
                    statusText.setText(checked.getText());
                    SelectableOption condition = (SelectableOption) checked.getTag();
                    if (TextUtils.equals(condition.name, "有效计划")) {
                        statusText.setCompoundDrawablesWithIntrinsicBounds(ZzResources.DrawableIds.online_status, 0, 0, 0);
                    } else if (TextUtils.equals(condition.name, "有效单元")) {
                        statusText.setCompoundDrawablesWithIntrinsicBounds(ZzResources.DrawableIds.online_status, 0, 0, 0);
                    } else if (TextUtils.equals(condition.name, "正在投放")) {
                        statusText.setCompoundDrawablesWithIntrinsicBounds(ZzResources.DrawableIds.online_status, 0, 0, 0);
                    } else if (TextUtils.equals(condition.name, "暂停投放")) {
                        statusText.setCompoundDrawablesWithIntrinsicBounds(ZzResources.DrawableIds.pause_status, 0, 0, 0);
                    } else if (TextUtils.equals(condition.name, "等待投放")) {
                        statusText.setCompoundDrawablesWithIntrinsicBounds(ZzResources.DrawableIds.waiting_status, 0, 0, 0);
                    } else if (TextUtils.equals(condition.name, "结束投放")) {
                        statusText.setCompoundDrawablesWithIntrinsicBounds(ZzResources.DrawableIds.offline_status, 0, 0, 0);
                    } else {
                        statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }
            });
            // A campaign request gives one label whatever isCampaign is. An adgroup request gives
            // separate labels to the two blocks. Any other request class uses the two remaining
            // labels.
            if (requestClass == ZzGetCampaignListConditionDataRequest.class) {
                name.setText("计划状态：");
            } else if (requestClass == ZzGetAdgroupListConditionDataRequest.class) {
                name.setText(isCampaign ? "所属计划状态：" : "单元状态：");
            } else {
                name.setText(isCampaign ? "所属计划状态：" : "所属单元状态：");
            }
        }

        protected void checkButton(AdvanceRadioButton button) {
            radioGroup.check(button);
        }
    }

    /**
     * Pay type block. Its radio group reports changes to PaytypeCheckedListener, and showPlatform
     * copies a button's text into platformText.
     */
    class VWPaytype extends BaseViewWrapper {
        @BindView(ZzResources.IdResources.button_container)
        GridLayout buttonContainer;
        @BindView(ZzResources.IdResources.platform)
        TextView platformText;
        AdvanceRadioGroup radioGroup;

        @Nullable
        AdvanceRadioButton checkedButton;

        protected VWPaytype(View view) {
            super(view);
            radioGroup = new AdvanceRadioGroup();
            radioGroup.setId(2);
            radioGroup.Bind(view);
            radioGroup.setOnCheckedChangeListener(PaytypeCheckedListener.create(this));
        }

        void showPlatform(AdvanceRadioButton button) {
            platformText.setText(button.getText());
        }

        protected void checkButton(AdvanceRadioButton button) {
            radioGroup.check(button);
        }
    }

    /**
     * Type block. Its name label is set only for the campaign and adgroup request classes; for any
     * other class the layout's own text stays.
     */
    class VWType extends BaseViewWrapper {
        @BindView(ZzResources.IdResources.name)
        TextView name;
        @BindView(ZzResources.IdResources.button_container)
        GridLayout buttonContainer;
        @BindView(ZzResources.IdResources.duration)
        TextView durationText;
        AdvanceRadioGroup radioGroup;

        @Nullable
        AdvanceRadioButton checkedButton;

        protected VWType(View view) {
            super(view);
            this.radioGroup = new AdvanceRadioGroup();
            this.radioGroup.setId(3);
            this.radioGroup.Bind(view);
            // Change events go to TypeCheckedListener; showDuration copies a button's text into
            // durationText.
            this.radioGroup.setOnCheckedChangeListener(TypeCheckedListener.create(this));
            if (requestClass == ZzGetCampaignListConditionDataRequest.class) {
                name.setText("计划类型：");
            } else if (requestClass == ZzGetAdgroupListConditionDataRequest.class) {
                name.setText("所属计划类型：");
            }
        }

        void showDuration(AdvanceRadioButton button) {
            durationText.setText(button.getText());
        }

        protected void checkButton(AdvanceRadioButton button) {
            radioGroup.check(button);
        }
    }

    /**
     * Handles the conditions reply. Both error callbacks only mark the fetch FAILED, so no block
     * is built or removed.
     */
    private class FilterListener implements IRemoteBaseListener {

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            dataStatus = DataStatus.FAILED;
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            dataStatus = DataStatus.FETCHED;
            ZzListConditionDataResponseData data = (ZzListConditionDataResponseData)
                    MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ZzListConditionDataResponse.class)
                    .getData();
            // 初始化计划状态
            float typeColumnWidth = DensityUtils.dp2px(91, getContext());
            // Sizes are converted from dp to px. Pay type and type columns are 91dp wide with
            // three per row, status columns are 145dp wide with two per row, and every button is
            // 27dp high.
            float statusColumnWidth = DensityUtils.dp2px(145, getContext());
            float buttonHeight = DensityUtils.dp2px(27, getContext());

            // Campaign status block, two buttons per grid row.
            if (data.campaignStatus != null && data.campaignStatus.size() > 0) {
                View view = inflater.inflate(ZzResources.LayoutIds.zz_filter_status_block, statusFrame, false);
                campaignStatusWrapper = new VWStatus(view, true);
                // rowIndex counts the slot within a grid row and feeds columnSpec, while
                // columnIndex counts rows and feeds rowSpec. With two per row, five options land
                // at (row, column) (0,0), (0,1), (1,0), (1,1) and (2,0). Buttons below the first
                // row get a 13dp top margin, and buttons right of the first column get a 16dp left
                // margin.
                int rowIndex = 0;
                int columnIndex = 0;
                for (SelectableOption condition : data.campaignStatus) {
                    final AdvanceRadioButton button = (AdvanceRadioButton) inflater.inflate(ZzResources.LayoutIds.zz_filter_button, campaignStatusWrapper.buttonContainer, false);
                    button.setText(condition.name);
                    // The tag carries the SelectableOption that the check listener and
                    // getSelectedResult read back.
                    button.setTag(condition);

                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.width = (int) statusColumnWidth;
                    params.height = (int) buttonHeight;
                    params.rowSpec = GridLayout.spec(columnIndex, 1);
                    params.columnSpec = GridLayout.spec(rowIndex, 1);
                    if (columnIndex > 0) {
                        params.topMargin = DensityUtils.dp2px(13, getContext());
                    }
                    if (rowIndex > 0) {
                        params.leftMargin = DensityUtils.dp2px(16, getContext());
                    }

                    campaignStatusWrapper.buttonContainer.addView(button, params);
                    rowIndex++;
                    if (rowIndex % 2 == 0) {
                        columnIndex++;
                        rowIndex = 0;
                    }

                    // The first button becomes the default, and any option with isSelected == 1
                    // replaces it, so the last flagged option wins. For example, flags 0, 1, 1
                    // pick the third button.
                    if (defaultCampaignStatusButton == null) {
                        defaultCampaignStatusButton = button;
                    }
                    if (condition.isSelected == 1) {
                        defaultCampaignStatusButton = button;
                    }
                }
                // The block joins statusFrame only after all its buttons are added. The group was
                // bound in the wrapper constructor while the container was still empty, and
                // updateView runs once the container is full.
                statusFrame.addView(view);
                campaignStatusWrapper.radioGroup.updateView();
            }

            // 付费方式
            if (data.campaignPayType != null && data.campaignPayType.size() > 0) {
                // Pay type block with three buttons per row at the narrower width. With four
                // options, the fourth starts a second row at (1,0) and gets a top margin but no
                // left margin.
                View view = inflater.inflate(ZzResources.LayoutIds.zz_filter_paytype_block, payTypeFrame, false);
                payTypeWrapper = new VWPaytype(view);

                int rowIndex = 0;
                int columnIndex = 0;
                for (SelectableOption condition : data.campaignPayType) {
                    final AdvanceRadioButton button = (AdvanceRadioButton) inflater.inflate(ZzResources.LayoutIds.zz_filter_button, payTypeWrapper.buttonContainer, false);
                    button.setText(condition.name);
                    button.setTag(condition);

                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.width = (int) typeColumnWidth;
                    params.height = (int) buttonHeight;
                    params.rowSpec = GridLayout.spec(columnIndex, 1);
                    params.columnSpec = GridLayout.spec(rowIndex, 1);
                    if (columnIndex > 0) {
                        params.topMargin = DensityUtils.dp2px(13, getContext());
                    }
                    if (rowIndex > 0) {
                        params.leftMargin = DensityUtils.dp2px(16, getContext());
                    }

                    payTypeWrapper.buttonContainer.addView(button, params);
                    rowIndex++;
                    if (rowIndex % 3 == 0) {
                        columnIndex++;
                        rowIndex = 0;
                    }

                    // Same default rule as the status block: the first button, unless an option is
                    // flagged with isSelected == 1.
                    if (defaultPayTypeButton == null) {
                        defaultPayTypeButton = button;
                    }
                    if (condition.isSelected == 1) {
                        defaultPayTypeButton = button;
                    }
                }
                payTypeFrame.addView(view);
                payTypeWrapper.radioGroup.updateView();
            }

            // 计划类型
            if (data.campaignType != null && data.campaignType.size() > 0) {
                // Type block, laid out like pay type with three buttons per row.
                View view = inflater.inflate(ZzResources.LayoutIds.zz_filter_type_block, typeFrame, false);
                typeWrapper = new VWType(view);

                int rowIndex = 0;
                int columnIndex = 0;
                for (SelectableOption condition : data.campaignType) {
                    final AdvanceRadioButton button = (AdvanceRadioButton) inflater.inflate(ZzResources.LayoutIds.zz_filter_button, typeWrapper.buttonContainer, false);
                    button.setText(condition.name);
                    button.setTag(condition);

                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.width = (int) typeColumnWidth;
                    params.height = (int) buttonHeight;
                    params.rowSpec = GridLayout.spec(columnIndex, 1);
                    params.columnSpec = GridLayout.spec(rowIndex, 1);
                    if (columnIndex > 0) {
                        params.topMargin = DensityUtils.dp2px(13, getContext());
                    }
                    if (rowIndex > 0) {
                        params.leftMargin = DensityUtils.dp2px(16, getContext());
                    }

                    typeWrapper.buttonContainer.addView(button, params);
                    rowIndex++;
                    if (rowIndex % 3 == 0) {
                        columnIndex++;
                        rowIndex = 0;
                    }

                    // Same default rule: the last option with isSelected == 1 wins, otherwise the
                    // first button.
                    if (defaultTypeButton == null) {
                        defaultTypeButton = button;
                    }
                    if (condition.isSelected == 1) {
                        defaultTypeButton = button;
                    }
                }
                typeFrame.addView(view);
                typeWrapper.radioGroup.updateView();
            }

            // 计划列表请求不显示单元状态；单元状态不为空时添加到视图中
            if (requestClass == ZzGetCampaignListConditionDataRequest.class) {
                // For campaign list requests the adgroup status list is dropped, so that block is
                // never built.
                data.adgroupStatus = null;
            }
            if (data.adgroupStatus != null && data.adgroupStatus.size() > 0) {
                View view = inflater.inflate(ZzResources.LayoutIds.zz_filter_status_block, statusFrame2, false);
                View lineView = new View(getContext());
                lineView.setBackgroundColor(0xffD4D4D4);
                // A divider one pixel high and as wide as statusFrame2 goes in before the adgroup
                // block; this addView overload takes the size in pixels.
                statusFrame2.addView(lineView, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                adgroupStatusWrapper = new VWStatus(view, false);
                int rowIndex = 0;
                int columnIndex = 0;
                for (SelectableOption condition : data.adgroupStatus) {
                    final AdvanceRadioButton button = (AdvanceRadioButton) inflater.inflate(ZzResources.LayoutIds.zz_filter_button, adgroupStatusWrapper.buttonContainer, false);
                    button.setText(condition.name);
                    button.setTag(condition);

                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.width = (int) statusColumnWidth;
                    params.height = (int) buttonHeight;
                    params.rowSpec = GridLayout.spec(columnIndex, 1);
                    params.columnSpec = GridLayout.spec(rowIndex, 1);
                    if (columnIndex > 0) {
                        params.topMargin = DensityUtils.dp2px(13, getContext());
                    }
                    if (rowIndex > 0) {
                        params.leftMargin = DensityUtils.dp2px(16, getContext());
                    }

                    adgroupStatusWrapper.buttonContainer.addView(button, params);
                    rowIndex++;
                    if (rowIndex % 2 == 0) {
                        columnIndex++;
                        rowIndex = 0;
                    }

                    // Same default rule as the campaign status block.
                    if (defaultAdgroupStatusButton == null) {
                        defaultAdgroupStatusButton = button;
                    }
                    if (condition.isSelected == 1) {
                        defaultAdgroupStatusButton = button;
                    }
                }
                statusFrame2.addView(view);
                adgroupStatusWrapper.radioGroup.updateView();
            }
            // Runs after every block exists, so each block has its default checked and stored in
            // checkedButton before the popup is shown or confirmed.
            reset();
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            dataStatus = DataStatus.FAILED;
        }
    }
}
