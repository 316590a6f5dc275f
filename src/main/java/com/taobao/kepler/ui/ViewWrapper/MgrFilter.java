/*
 * Shows a full-screen popup filter with up to three single-choice groups (status, device, report
 * time) whose options come from a remote request. fetchConditions() starts that request with
 * FilterListener, which on success builds each non-empty group as a grid of AdvanceRadioButtons,
 * records a default button per group and calls reset() to check them. show() opens the popup and
 * re-checks each group's last confirmed button; confirm runs the caller's listener, logs the
 * choice, dismisses and commits the current checks as confirmed. getSelectedResult() maps checked
 * buttons to option values, and dataStatus tracks the fetch so callers know whether to fetch
 * again.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.core.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import app.report.model.SelectableOption;
import com.taobao.kepler.network.request.GetAdgroupListConditionDataRequest;
import com.taobao.kepler.network.request.GetCampaignListConditionDataRequest;
import com.taobao.kepler.network.request.GetKeywordListConditionDataRequest;
import com.taobao.kepler.network.response.ListConditionDataResponse;
import com.taobao.kepler.network.response.ListConditionDataResponseData;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.AdvanceRadioButton;
import com.taobao.kepler.ui.view.ButtonGroup;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class MgrFilter extends CellViewHolder{


    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.reset)
    Button resetBtn;
    /**
     * statusFrame, platformFrame and durationFrame start empty; FilterListener inflates each
     * group's block into its frame only when the response has options for that group.
     */
    @BindView(R.id.status_frame)
    RelativeLayout statusFrame;
    @BindView(R.id.platform_frame)
    RelativeLayout platformFrame;
    @BindView(R.id.duration_frame)
    RelativeLayout durationFrame;
    @BindView(R.id.confirm)
    Button confirmBtn;



    /**
     * Each wrapper stays null until a successful fetch returns a non-empty list for its group,
     * which is why every method here null-checks them; selectedButton inside each is the last
     * confirmed choice.
     */
    VWStatus statusWrapper;
    VWPlatform platformWrapper;
    VWDuration durationWrapper;



	// default selection of each group, restored by reset()
	private AdvanceRadioButton selectedStatusButton;
	/**
	 * Like the status default, set while buttons are built: the first button, replaced by any
	 * later option with isSelected==1, so the last flagged option wins.
	 */
	private AdvanceRadioButton selectedPlatformButton;
	private AdvanceRadioButton selectedDurationButton;
    /**
     * Assigned in a finally block, so it is set even when instantiation fails; it picks the
     * tracking pageType and, for keyword lists, the other status icon rule.
     */
    private Class<?>  requestClass;

    /**
     * The caller's confirm callback, possibly null; it runs before the popup is dismissed and
     * before selections are committed.
     */
    private View.OnClickListener confirmClickListener;
    private Map<String, Integer> selectedResult;

    /**
     * INIT before any fetch, FETCHING once fetchConditions() has started one, then FETCHED or
     * FAILED as FilterListener reports back.
     */
    enum DataStatus{
        INIT,
        FETCHING,
        FETCHED,
        FAILED
    }

    PopupWindow popupWindow;
    private DataStatus dataStatus;
    boolean resetting = false;


    /**
     * Expects the inflated mgr_filter_layout view; the bound fields must already be populated
     * here, since listeners are attached to them directly.
     */
    protected MgrFilter(View itemView) {
        super(itemView);

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

        // The popup holds the whole filter view at full width and height; being focusable and
        // outside-touchable with a transparent background lets a tap outside or the back key close
        // it.
        popupWindow = new PopupWindow(getView(), WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
        dataStatus = DataStatus.INIT;

        // confirmListener is a field initializer, so it is already assigned by the time this
        // constructor body runs.
        confirmBtn.setOnClickListener(confirmListener);
    }

    /**
     * Inflating with a null parent means the layout root's own layout params are ignored; the
     * popup sizes the view instead.
     */
    public static MgrFilter create(LayoutInflater inflater){
        return new MgrFilter(inflater.inflate(R.layout.mgr_filter_layout,null));
    }

    public String getPageName() { return ApplicationHelper.getApplication().getString(R.string.page_camp_list_filter);}

    /**
     * requestClazz needs an accessible no-argument constructor and must implement IMTOPDataObject;
     * the two reflection exceptions are only printed, and no request is sent in that case.
     */
    public void fetchConditions(Class<?> requestClazz){
        try{
            KPRemoteBusiness.build((IMTOPDataObject)requestClazz.newInstance()).
                    registeListener(new FilterListener()).startRequest();
        }catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }finally {
            requestClass = requestClazz;
        }
        dataStatus = DataStatus.FETCHING;
    }

    /**
     * True before any fetch and after a failed one, so a caller can use it to decide to call
     * fetchConditions() again; FETCHING and FETCHED both give false.
     */
    public boolean isDataFetchFailed(){
        return dataStatus==DataStatus.INIT || dataStatus==DataStatus.FAILED;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }


    /**
     * Re-checking the confirmed buttons after showing drops any change the user made in an earlier
     * visit without pressing confirm.
     */
    public void show(View view, int x, int y){
        popupWindow.showAsDropDown(view,x,y);
        if(statusWrapper!=null && statusWrapper.selectedButton!=null){
            statusWrapper.buttonGroup.check(statusWrapper.selectedButton);
        }
        if(platformWrapper!=null && platformWrapper.selectedButton!=null){
            platformWrapper.buttonGroup.check(platformWrapper.selectedButton);
        }
        if(durationWrapper!=null && durationWrapper.selectedButton!=null){
            durationWrapper.buttonGroup.check(durationWrapper.selectedButton);
        }
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    public void setOnConfirmClickListener(View.OnClickListener listener){
        confirmClickListener = listener;
    }

    /**
     * Order matters: the caller's listener sees the current checks first, the tracking reads them,
     * and only after dismiss are they copied into each wrapper's selectedButton so the next show()
     * restores them.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(confirmClickListener != null){
                confirmClickListener.onClick(v);
            }

            // track ut
			Map<String, Integer> result = getSelectedResult();
            // Stays empty when requestClass is none of the three list requests, including before
            // any fetch.
            String pageType = "";
            if(requestClass==GetCampaignListConditionDataRequest.class){
                pageType = "Page_Campaign";
            }else if(requestClass==GetAdgroupListConditionDataRequest.class){
                pageType = "Page_Adgroup";
            }else if(requestClass==GetKeywordListConditionDataRequest.class){
                pageType = "Page_Keyword";
            }
            // String.valueOf turns a missing key into the text "null", so a response without
            // device options logs device=null.
            KeplerUtWidget.utWidget("Page_Filter", "Filter_Condition",
                    new Pair<String, String>("pageType", pageType),
                    new Pair<String, String>("status",String.valueOf(result.get("status"))),
                    new Pair<String, String>("reportTime",String.valueOf(result.get("reportTime"))),
                    new Pair<String, String>("device",String.valueOf(result.get("device"))));

            dismiss();
            if(statusWrapper != null){
                statusWrapper.selectedButton = statusWrapper.buttonGroup.getChechedButton();
            }

            if(platformWrapper != null){
                platformWrapper.selectedButton = platformWrapper.buttonGroup.getChechedButton();
            }

            if(durationWrapper != null){
                durationWrapper.selectedButton = durationWrapper.buttonGroup.getChechedButton();
            }
        }
    };


    /**
     * Run by the reset button and at the end of a successful fetch; it checks each group's default
     * and also makes it the confirmed choice, so a later show() keeps the defaults even if confirm
     * was never pressed.
     */
    public void reset(){
        resetting = true;
        if(statusWrapper != null){
            statusWrapper.selectButton(selectedStatusButton);
            statusWrapper.selectedButton = selectedStatusButton;
        }

        if(platformWrapper != null){
            platformWrapper.selectButton(selectedPlatformButton);
            platformWrapper.selectedButton = selectedPlatformButton;
        }

        if(durationWrapper != null){
            durationWrapper.selectButton(selectedDurationButton);
            durationWrapper.selectedButton = selectedDurationButton;
        }

        resetting = false;
    }

    /**
     * Keys appear only for groups that exist. Each existing group must have a checked button whose
     * tag is a SelectableOption; reset() after a successful fetch checks one in every group. A new map
     * is built on each call.
     */
    public Map<String, Integer> getSelectedResult(){
        // Keys differ from the wrapper names: the platform group reports as "device" and the
        // duration group as "reportTime"; for example, checked status value 1 and report time
        // value 7 with no device group give {status=1, reportTime=7}.
        selectedResult = new HashMap<>();
        if(statusWrapper != null){
            selectedResult.put("status", ((SelectableOption)statusWrapper.buttonGroup.getChechedButton().getTag()).value);
        }

        if(platformWrapper != null){
            selectedResult.put("device", ((SelectableOption)platformWrapper.buttonGroup.getChechedButton().getTag()).value);
        }

        if(durationWrapper != null){
            selectedResult.put("reportTime", ((SelectableOption)durationWrapper.buttonGroup.getChechedButton().getTag()).value);
        }
        return selectedResult;
    }


    /**
     * Built from getContext() when the instance is created; FilterListener uses it to inflate the
     * group blocks and their buttons.
     */
    LayoutInflater inflater = LayoutInflater.from(getContext());

    /**
     * Holds the status block: its label shows the checked option's name with an icon chosen from
     * the option value and requestClass.
     */
    class VWStatus extends CellViewHolder{
        @BindView(R.id.status)
        TextView statusText;
        @BindView(R.id.button_container)
        GridLayout buttonContainer;

        ButtonGroup buttonGroup;
		AdvanceRadioButton selectedButton;

        protected VWStatus(View itemView) {
            super(itemView);
            buttonGroup = new ButtonGroup();
            buttonGroup.setId(1);
            // Buttons are added to buttonContainer later, in FilterListener, which calls
            // updateView() once they are all in place.
            buttonGroup.Bind(itemView);
            buttonGroup.setOnCheckedChangeListener(new ButtonGroup.ButtonGroupCheckListener() {
                @Override
                public void onCheckedChanged(ButtonGroup group, AdvanceRadioButton checkedButton) {
					statusText.setText(checkedButton.getText());
					SelectableOption optionValue = (SelectableOption)checkedButton.getTag();
                    // keyword lists mark online with 0; other lists mark online with 1 and paused with 0
                    boolean onlinePic = false;
					boolean offlinePic = false;
						if(requestClass==GetKeywordListConditionDataRequest.class){
							onlinePic = optionValue.value==0;
					} else {
							onlinePic = optionValue.value==1;
					}

						if(requestClass==GetKeywordListConditionDataRequest.class){
							offlinePic = false;
					} else {
							offlinePic = optionValue.value==0;
					}

                    // -999 clears the icon for any list type. Traces: on a campaign list value 1
                    // gives online_status, 0 gives pause_status, 2 gives offline_status; on a
                    // keyword list 0 gives online_status and any other value offline_status, since
                    // offlinePic stays false there.
                    if(optionValue.value==-999){
                        statusText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    }
                    else if(onlinePic){
                        statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.online_status,0,0,0);
                    }else if(offlinePic){
                        statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pause_status,0,0,0);
                    }else {
                        statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.offline_status,0,0,0);
					}
                }
            });
        }

		protected void selectButton(AdvanceRadioButton button){
			buttonGroup.check(button);
		}
    }

    /**
     * Holds the device block; its label only mirrors the checked option's name.
     */
    class VWPlatform extends CellViewHolder{

        @BindView(R.id.platform)
        TextView platformText;
        @BindView(R.id.button_container)
        GridLayout buttonContainer;

        ButtonGroup buttonGroup;
		AdvanceRadioButton selectedButton;

        protected VWPlatform(View itemView) {
            super(itemView);
            buttonGroup = new ButtonGroup();
            buttonGroup.setId(2);
            buttonGroup.Bind(itemView);
            buttonGroup.setOnCheckedChangeListener(new ButtonGroup.ButtonGroupCheckListener() {
                @Override
                public void onCheckedChanged(ButtonGroup group, AdvanceRadioButton checkedButton) {
                    platformText.setText(checkedButton.getText());
                }
            });
        }

		protected void selectButton(AdvanceRadioButton button){
			buttonGroup.check(button);
		}
    }

    /**
     * Holds the report time block; like the device group, its label only mirrors the checked
     * option's name.
     */
    class VWDuration extends CellViewHolder{
        @BindView(R.id.duration)
        TextView durationText;
        @BindView(R.id.button_container)
        GridLayout buttonContainer;

        ButtonGroup buttonGroup;
        AdvanceRadioButton selectedButton;

        protected VWDuration(View itemView) {
            super(itemView);
            buttonGroup = new ButtonGroup();
            buttonGroup.setId(3);
            buttonGroup.Bind(itemView);
            buttonGroup.setOnCheckedChangeListener(new ButtonGroup.ButtonGroupCheckListener() {
                @Override
                public void onCheckedChanged(ButtonGroup group, AdvanceRadioButton checkedButton) {
                    durationText.setText(checkedButton.getText());
                }
            });
        }

		protected void selectButton(AdvanceRadioButton button){
			buttonGroup.check(button);
		}
    }

    /**
     * Receives the condition request result; only onSuccess builds the UI, while both error
     * callbacks just mark the fetch as failed.
     */
    private class FilterListener implements IRemoteBaseListener {
        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            dataStatus = DataStatus.FETCHED;
            // The body is parsed again from the raw response bytes into ListConditionDataResponse
            // rather than taken from baseOutDo.
            ListConditionDataResponseData conditionsData = (ListConditionDataResponseData) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ListConditionDataResponse.class).getData();
            // Status buttons are 145dp wide, device and report time buttons 91dp, all 27dp high;
            // rows after the first get a 13dp top margin and columns after the first a 16dp left
            // margin.
            float requireWidth = DensityUtils.dp2px(91, getContext());
            float wideWidth = DensityUtils.dp2px(145, getContext());
            float buttonHeight = DensityUtils.dp2px(27, getContext());

            // status buttons, two per row
            if(conditionsData.status!=null && conditionsData.status.size()>0){
                // row and col place each button in the grid; five status options land at (0,0),
                // (0,1), (1,0), (1,1), (2,0), since col wraps to 0 and row advances after every
                // second button.
                int row=0;int col=0;
                View view = inflater.inflate(R.layout.filter_status_block,statusFrame,false);
                statusWrapper = new VWStatus(view);
                for(SelectableOption optionValue : conditionsData.status){
                    AdvanceRadioButton button = (AdvanceRadioButton) inflater.inflate(R.layout.filter_button, statusWrapper.buttonContainer,false);
                    button.setText(optionValue.name);
                    button.setTag(optionValue);

                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.width = (int)wideWidth;
                    params.height = (int)buttonHeight;
                    params.rowSpec = GridLayout.spec(row,1);
                    params.columnSpec = GridLayout.spec(col,1);

                    if(row>0){
                        params.topMargin = DensityUtils.dp2px(13,getContext());
                    }
                    if(col>0){
                        params.leftMargin = DensityUtils.dp2px(16,getContext());
                    }
                    statusWrapper.buttonContainer.addView(button,params);
                    if(++col%2==0){
                        row++;
                        col=0;
                    }

					// Default is the first button unless an option has isSelected==1; with flags
					// [0,1,1] the third button wins because each flagged one overwrites the
					// previous choice.
					if(selectedStatusButton == null){
						selectedStatusButton = button;
					}
					if(optionValue.isSelected==1){
						selectedStatusButton = button;
					}
                }
                // The block is attached to its frame and the group refreshed only after every
                // button has been added.
                statusFrame.addView(view);
                statusWrapper.buttonGroup.updateView();
            }


            // device buttons, three per row
            if(conditionsData.device!=null && conditionsData.device.size()>0){
                int row=0;int col=0;
                View view = inflater.inflate(R.layout.filter_platform_block,platformFrame,false);
                platformWrapper = new VWPlatform(view);
                for(SelectableOption optionValue : conditionsData.device){
                    AdvanceRadioButton button = (AdvanceRadioButton) inflater.inflate(R.layout.filter_button, platformWrapper.buttonContainer,false);
                    button.setText(optionValue.name);
                    button.setTag(optionValue);

                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.width = (int)requireWidth;
                    params.height = (int)buttonHeight;
                    params.rowSpec = GridLayout.spec(row,1);
                    params.columnSpec = GridLayout.spec(col,1);
                    if(row>0){
                        params.topMargin = DensityUtils.dp2px(13,getContext());
                    }
                    if(col>0){
                        params.leftMargin = DensityUtils.dp2px(16,getContext());
                    }
                    platformWrapper.buttonContainer.addView(button,params);
                    // Three per row here: four device options sit at (0,0), (0,1), (0,2), (1,0).
                    if(++col%3==0){
                        row++;
                        col=0;
                    }

					if(selectedPlatformButton == null){
						selectedPlatformButton = button;
					}
					if(optionValue.isSelected==1){
						selectedPlatformButton = button;
					}
                }
                platformFrame.addView(view);
                platformWrapper.buttonGroup.updateView();
            }



            // report time buttons, three per row
            if(conditionsData.reportTime!=null && conditionsData.reportTime.size()>0){
                int row=0;int col=0;
                View view = inflater.inflate(R.layout.filter_duration_block,durationFrame,false);
                durationWrapper = new VWDuration(view);
                for(SelectableOption optionValue : conditionsData.reportTime){
                    AdvanceRadioButton button = (AdvanceRadioButton) inflater.inflate(R.layout.filter_button, durationWrapper.buttonContainer,false);
                    button.setText(optionValue.name);
                    button.setTag(optionValue);

                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.width = (int)requireWidth;
                    params.height = (int)buttonHeight;
                    params.rowSpec = GridLayout.spec(row,1);
                    params.columnSpec = GridLayout.spec(col,1);
                    if(row>0){
                        params.topMargin = DensityUtils.dp2px(13,getContext());
                    }
                    if(col>0){
                        params.leftMargin = DensityUtils.dp2px(16,getContext());
                    }
                    durationWrapper.buttonContainer.addView(button,params);
                    if(++col%3==0){
                        row++;
                        col=0;
                    }

					if(selectedDurationButton == null){
						selectedDurationButton = button;
					}
					if(optionValue.isSelected==1){
						selectedDurationButton = button;
					}
                }
                durationFrame.addView(view);
                durationWrapper.buttonGroup.updateView();
            }

			// Checks the recorded defaults in every group just built and marks them confirmed, so
			// getSelectedResult() finds a checked button in each group.
			reset();
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            // No groups are built on failure, so the wrappers stay null and isDataFetchFailed()
            // returns true.
            dataStatus = DataStatus.FAILED;
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            // System errors are handled exactly like business errors.
            dataStatus = DataStatus.FAILED;
        }
    }


}
