/*
 * Drives a camp registration flow through its steps: submitting the form, paying when a fee
 * applies, showing a sign-in QR code while polling for check-in, and finally the check-in screen.
 * Ids and the fee type come from the launch intent. When an apply id is present, the apply record
 * is fetched and its status is mapped to a step index; otherwise the flow starts at the submit
 * step. Each ProgressState inflates its own module into the content layout and drives the shared
 * bottom bar, whose tag holds a Boolean saying whether a tap should act. nextStep exits the
 * current state, advances the index, enters the next state and posts a status-change event on the
 * event bus.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.R;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.common.pay.PayUtils;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.network.response.AddapplyinfoResponseData;
import com.taobao.kepler.network.response.GetapplyinfobyidResponseData;
import com.taobao.kepler.network.response.PayurlrequestparamResponseData;
import com.taobao.kepler.rx.rxreq.CarClubReq;
import com.taobao.kepler.ui.ViewWrapper.ApplyStateModule;
import com.taobao.kepler.ui.ViewWrapper.ApplySuccessModule;
import com.taobao.kepler.ui.ViewWrapper.CheckInModule;
import com.taobao.kepler.ui.ViewWrapper.PayModule;
import com.taobao.kepler.ui.ViewWrapper.SubmitModule;
import com.taobao.kepler.ui.adapter.ApplyProgressGridviewAdapter;
import com.taobao.kepler.ui.model.ApplyProgressStep;
import androidx.core.content.ContextCompat;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.ResizeObservableRelativeLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.utils.CalendarEventInserter;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.KDateUtils;
import com.taobao.kepler.video.widget.timer.ElapsedTimer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Holds what every step state shares: the step list and current index, the live state object, the
 * apply id, timing values from the server and the QR code URL.
 */
public class ApplyProgressActivity extends BaseActivity {

    /**
     * Extra keys written by buildExtraIntent; START, END, CAMP_NAME and LOCATION_DETAIL are read
     * back by the calendar button and the check-in screen.
     */
    private static final String START = "START";
    private static final String END = "END";
    private static final String PROVINCE = "PROVINCE";
    private static final String CITY = "CITY";
    private static final String AREA = "AREA";
    private static final String CAMP_NAME = "CAMP_NAME";
    private static final String LOCATION_DETAIL = "LOCATION_DETAIL";

    private static final int MSG_RESIZE = 1;
    /**
     * Direction of the root layout's height change, worked out in the resize listener to decide
     * whether the bottom bar shows during the submit step.
     */
    private static final int BIGGER = 1;
    private static final int SMALLER = 2;
    private static final int SAME = 3;

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;

    @BindView(R.id.kpContainer)
    KPContentContainer kpContainer;

    @BindView(R.id.root)
    ResizeObservableRelativeLayout rootLayout;

    @BindView(R.id.content)
    LinearLayout content;

    @BindView(R.id.bottom_tv)
    TextView bottomTv;

    /**
     * Its tag always holds a Boolean that gates confirm; each state sets the tag before the user
     * can tap.
     */
    @BindView(R.id.bottom_bar)
    public RelativeLayout bottomBar;

    @BindView(R.id.state_module_container)
    LinearLayout stateModuleContainer;

    /**
     * The step indicator grid, created once by initApplyStateModule and then only re-highlighted
     * on each step change.
     */
    ApplyStateModule applyStateModule;

    private CheckInModule checkInModule;
    PayModule payModule;
    SubmitModule submitModule;
    private ApplySuccessModule applySuccessModule;

    /**
     * Null until the first enterState; the resize listener checks for null because a resize can
     * arrive before data has loaded.
     */
    private ArrayList<ApplyProgressStep> steps;
    private ProgressState state;
    private boolean isApplyStateModuleInit;

    /**
     * Passed unchanged as the type argument of every add-apply request.
     */
    private long campType = 2;
    private int INVALID_NUMBER = -1;
    /**
     * -1 for either id means the extra was missing; for applyId it also means no application
     * exists yet, so loadData opens the submit step without a request.
     */
    private long campId = INVALID_NUMBER;
    private long applyId = INVALID_NUMBER;
    private int index = 0;
    private boolean feeFree = true; //流程是否需要支付，true:不需要支付
    /**
     * Blocks a second add-apply request while one is in flight; the submit subscriber clears it on
     * completion or error so the user can retry.
     */
    private boolean submitting = false;

    ApplyEnum applyStatus;

    /**
     * payEndTime and currentTime share this one placeholder instant until getInitData replaces
     * them with server values.
     */
    private Date DEFAULT_DATE = new Date();

    private Date payEndTime = DEFAULT_DATE;
    private Date currentTime = DEFAULT_DATE;
    /**
     * Recreated in getInitData together with currentTime; getPayTimeLeft subtracts its elapsed
     * time from the server-based remainder.
     */
    private ElapsedTimer kDateTimer = new ElapsedTimer(DEFAULT_DATE);
    /**
     * Set from the apply record's signCodeImgUrl; getInitData may set it to null, while the
     * check-in poll only ever overwrites it with a non-null value.
     */
    public String qrcodeUrl;

    /**
     * Reuses the caller's intent when given, such as one from buildExtraIntent, so the location
     * and time extras travel with the ids. The boxed ids are stored as Serializable values; a null
     * one reads back in onCreate as the -1 default.
     */
    public static void launchActivity(Activity activity, Long campId, Long applyId, String name , Integer feeType, Intent extra) {
        if (extra == null) {
            extra = new Intent();
        }
        extra.setClass(activity, ApplyProgressActivity.class);
        extra.putExtra("campaignId", campId);
        extra.putExtra("applyId", applyId);
        extra.putExtra("status", name);
        extra.putExtra("feeType", feeType);

        activity.startActivity(extra);

        // Applied right after startActivity so the new screen slides in from the left.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Dates go in as Serializable extras, which is why readers fetch them with
     * getSerializableExtra and cast them back to Date.
     */
    public static Intent buildExtraIntent(String province, String city, String area, String locationDetail, Date startTime, Date endTime, String campName) {
        Intent extra = new Intent();
        extra.putExtra(PROVINCE, province);
        extra.putExtra(CITY, city);
        extra.putExtra(AREA, area);
        extra.putExtra(LOCATION_DETAIL, locationDetail);
        extra.putExtra(START, startTime);
        extra.putExtra(END, endTime);
        extra.putExtra(CAMP_NAME, campName);

        return extra;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_progress);
        ButterKnife.bind(this);

        // Acts only while the submit step is current. A shrinking height hides the bottom bar;
        // growth or an unchanged height shows it. Example: a height drop from 1920 to 1100 gives
        // SMALLER, so the bar goes away while the form is edited.
        rootLayout.setOnResizeListener(new ResizeObservableRelativeLayout.ResizeListener() {
            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
                int change = SAME;
                if (h < oldh) {
                    change = SMALLER;
                }
                if (h > oldh) {
                    change = BIGGER;
                }
                if (steps != null && steps.get(index).mStepState == ApplyProgressStep.StepState.SUBMIT) {
                    if (change == BIGGER) {
                        bottomBar.setVisibility(View.VISIBLE);
                    } else if (change == SMALLER) {
                        bottomBar.setVisibility(View.GONE);
                    } else {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        kpContainer.getWrapper().setDragEnable(false);
        toolbar.setTitle("报名进度");
        toolbar.hideAssistAction();
        toolbar.setOnToolbarActionListener(onToolbarActionListener);

        // The status bar is tinted only on Lollipop and later.
        if (SysUtils.lollipopUp()) {
            SysUtils.smartTintManager(this, 0x444e4e4e);
        }

        // Missing extras fall back to -1.
        campId = getIntent().getLongExtra("campaignId", INVALID_NUMBER);
        applyId = getIntent().getLongExtra("applyId", INVALID_NUMBER);
        // Only a feeType of exactly 0 means fee-free. Any other value, including a missing extra
        // read as -1, selects the four-step paid flow. This must be set before loadData, because
        // getSteps and makeIndex both read it.
        feeFree = getIntent().getIntExtra("feeType", INVALID_NUMBER) == 0;
        loadData();
    }

    /**
     * Of the toolbar actions, only going back does anything; it finishes the activity.
     */
    private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {

        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            ApplyProgressActivity.this.finish();
        }

        @Override
        public void onAssistAction() {

        }

        @Override
        public void onRightImgAction() {

        }
    };

    /**
     * Runs its body once, guarded by the flag. It builds the step list and sets one grid column
     * per step, three or four. The grid goes into stateModuleContainer rather than content, which
     * enterState clears on every step change.
     */
    private void initApplyStateModule() {
        if (!isApplyStateModuleInit) {
            applyStateModule = ApplyStateModule.create(getLayoutInflater(), content);
            applyStateModule.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 选中颜色
            steps = getSteps();
            applyStateModule.gridView.setAdapter(new ApplyProgressGridviewAdapter(this, R.layout.apply_state_grid_item_layout, steps));
            applyStateModule.gridView.setNumColumns(steps.size());
            stateModuleContainer.addView(applyStateModule.getView());
            isApplyStateModuleInit = true;
        }
    }

    /**
     * Copies the server clock, pay deadline, QR URL and status. Restarting kDateTimer here makes
     * local elapsed time count from this response, so getPayTimeLeft stays tied to the server's
     * currentTime.
     */
    private void getInitData(GetapplyinfobyidResponseData response) {

        currentTime = response.currentTime;
        payEndTime = response.payEndTime;
        qrcodeUrl = response.signCodeImgUrl;
        kDateTimer = new ElapsedTimer();
        applyStatus = ApplyEnum.fromCode(response.applyStatus);
    }

    /**
     * Maps the server status to a position in the list that getSteps builds for the same feeFree
     * value. Example: in the paid flow, status 2 gives index 2, the APPLY_SUCCESS step. In the
     * fee-free flow, PAID_BUT_NOT_CHECKED_IN matches no branch, so index keeps its value, 0 on
     * first load.
     */
    private void makeIndex() {
        if (feeFree) {
            if (applyStatus == ApplyEnum.APPLIED) {
                index = 1;
            } else if (applyStatus == ApplyEnum.CHECKED_IN) {
                index = 2;
            } else if (applyStatus == ApplyEnum.APPLY_INVALID) {
                index = 0;
            }
        } else {
            if (applyStatus == ApplyEnum.APPLIED) {
                index = 1;
            } else if (applyStatus == ApplyEnum.PAID_BUT_NOT_CHECKED_IN) {
                index = 2;
            } else if (applyStatus == ApplyEnum.CHECKED_IN) {
                index = 3;
            } else if (applyStatus == ApplyEnum.APPLY_INVALID) {
                index = 0;
            }
        }
        // Called even when no branch matched, so the screen always shows some step.
        enterState();
    }

    /**
     * With no apply id, the submit step opens at once with no request. Otherwise the record is
     * fetched under the container's loading indicator. A failure shows the container's error view
     * and toasts the message.
     */
    public void loadData() {

        if (applyId == INVALID_NUMBER) {
            index = 0;
            enterState();
        } else {
            CarClubReq.GetApplyInfoByIdRequest(applyId).subscribe(new Subscriber() {
                @Override
                public void onStart() {
                    kpContainer.getWrapper().startLoading();
                }

                @Override
                public void onCompleted() {
                    kpContainer.getWrapper().finishLoad();
                }

                @Override
                public void onError(Throwable e) {
                    kpContainer.getWrapper().showError(false);
                    showError(e);
                }

                @Override
                public void onNext(Object o) {
                    handleApplyInfo((GetapplyinfobyidResponseData) o);
                }

                // Stops the loading indicator before building the step UI, so content appears
                // without waiting for onCompleted.
                public void handleApplyInfo(GetapplyinfobyidResponseData response) {
                    kpContainer.getWrapper().finishLoad();
                    getInitData(response);
                    makeIndex();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Exits the current state so a running pay countdown or check-in poll does not outlive the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (state != null)
            state.exit();
    }

    /**
     * The step order here must match the indices in makeIndex. The numbers 1 to 4 are the
     * one-based positions shown in the grid, the same base as the index + 1 passed to the adapter.
     */
    private ArrayList<ApplyProgressStep> getSteps() {
        ArrayList<ApplyProgressStep> steps = new ArrayList<>();
        if (feeFree) {
            steps.add(new ApplyProgressStep(1, "提交报名", ApplyProgressStep.StepState.SUBMIT));
            steps.add(new ApplyProgressStep(2, "报名成功", ApplyProgressStep.StepState.APPLY_SUCCESS));
            steps.add(new ApplyProgressStep(3, "签到", ApplyProgressStep.StepState.CHECK_IN));
        } else {
            steps.add(new ApplyProgressStep(1, "提交报名", ApplyProgressStep.StepState.SUBMIT));
            steps.add(new ApplyProgressStep(2, "支付", ApplyProgressStep.StepState.PAY));
            steps.add(new ApplyProgressStep(3, "报名成功", ApplyProgressStep.StepState.APPLY_SUCCESS));
            steps.add(new ApplyProgressStep(4, "签到", ApplyProgressStep.StepState.CHECK_IN));
        }

        return steps;
    }

    /**
     * On each ACTION_DOWN, hides the soft keyboard when the tap lands outside the focused
     * EditText. The event is always passed on, so normal touch handling still runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // The bounds test is strict, so a tap exactly on an edge counts as outside. Example: an
        // EditText at left 100 and width 300 has right 400, so a tap at x = 400 hides the
        // keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // A null token means the view is not attached to a window, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds a fresh state object for the current step and calls confirm on it, replacing the
     * stored state. This works because each confirm reads shared activity fields, such as the
     * bottom bar tag, submitModule and applyId.
     */
    @OnClick(R.id.bottom_tv)
    public void onClick() {
        state = createState(steps.get(index).mStepState);
        state.confirm();
    }

    /**
     * Order matters. The first call builds the grid and the steps list that the lines below index
     * into. Content is cleared before the new state adds its module. The grid highlight is
     * one-based, so index 0 highlights step 1.
     */
    private void enterState() {
        initApplyStateModule();

        content.removeAllViews();
        ((ApplyProgressGridviewAdapter) applyStateModule.gridView.getAdapter()).setStepIndex(index + 1);
        ((ApplyProgressGridviewAdapter) applyStateModule.gridView.getAdapter()).notifyDataSetChanged();

        state = createState(steps.get(index).mStepState);
        state.enter();
    }

    /**
     * exit runs before the increment so the state being left is the one cleaned up. The event goes
     * out after the new step's UI is in place.
     */
    private void nextStep() {
        state.exit();
        index += 1;
        enterState();
        RxEventBus.getDefault().post(new RxBusEventSets.CarApplyStatusChange(campId));
    }

    /**
     * Any step state other than SUBMIT, PAY or APPLY_SUCCESS falls through to CheckInState.
     */
    public ProgressState createState(ApplyProgressStep.StepState stepState) {
        return stepState == ApplyProgressStep.StepState.SUBMIT ? new SubmitState()
                : stepState == ApplyProgressStep.StepState.PAY ? new PayState()
                : stepState == ApplyProgressStep.StepState.APPLY_SUCCESS ? new ApplySuccessState()
                : new CheckInState();
    }

    /**
     * enter builds the step's UI in content and sets up the bottom bar. confirm handles a tap on
     * the bar. exit releases listeners and timers before the next step starts.
     */
    interface ProgressState {
        void enter();

        void confirm();

        void exit();
    }

    class SubmitState implements ProgressState {

        @Override
        public void enter() {
            // The submit form, whose pass listener below reports whether its fields are
            // acceptable.
            submitModule = SubmitModule.create(getLayoutInflater(), content);
            content.addView(submitModule.getView());

            // Orange means the form passes and grey means it does not. The tag stores the same
            // result, so confirm ignores taps until the form passes.
            submitModule.setListener(new SubmitModule.PassStateListener() {
                @Override
                public void onPassStateUpdated(boolean isPass) {
                    if (isPass) {
                        bottomBar.setBackgroundColor(ContextCompat.getColor(ApplyProgressActivity.this, R.color.universal_orange));
                    } else {
                        bottomBar.setBackgroundColor(Color.GRAY);
                    }
                    bottomBar.setTag(isPass);
                }
            });
            // Starts disabled until the form first reports a pass.
            bottomBar.setTag(false);
            bottomBar.setVisibility(View.VISIBLE);
            bottomTv.setText("填写完成，付款");
        }

        @Override
        public void confirm() {
            // Requires both that no request is in flight and that the form passed, as stored in
            // the tag.
            if (!submitting && (Boolean) bottomBar.getTag()) {
                submitting = true;
                submitApply();
            }
        }

        @Override
        public void exit() {
            submitModule.setListener(null);
        }

        /**
         * Chains the add request, then stores the new id, then advances the step, then fetches the
         * record by the new id and finally applies it through getInitData. nextStep runs inside
         * the flatMap, before the follow-up fetch, so the step being entered already sees the new
         * applyId but not yet the refreshed QR URL and pay times.
         */
        public void submitApply() {
            CarClubReq.AddapplyinfoRequest(campId,
                    campType,
                    submitModule.etName.getText().toString(),
                    submitModule.etPhone.getText().toString(),
                    submitModule.etEmail.getText().toString(),
                    submitModule.etCompany.getText().toString(),
                    submitModule.etTitle.getText().toString()).flatMap(new Func1<AddapplyinfoResponseData, Observable<GetapplyinfobyidResponseData>>() {
                @Override
                public Observable<GetapplyinfobyidResponseData> call(AddapplyinfoResponseData addApplyResponse) {
                    return onApplyAdded(addApplyResponse);
                }

                public Observable<GetapplyinfobyidResponseData> onApplyAdded(AddapplyinfoResponseData addApplyResponse) {
                    applyId = addApplyResponse.id;
                    nextStep();
                    return CarClubReq.GetApplyInfoByIdRequest(applyId);
                }
            }).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    // Cleared on both completion and error, so the next tap can submit again.
                    submitting = false;
                }

                @Override
                public void onError(Throwable e) {
                    submitting = false;
                    showError(e);
                }

                @Override
                public void onNext(Object o) {
                    onApplyInfo((GetapplyinfobyidResponseData) o);
                }

                public void onApplyInfo(GetapplyinfobyidResponseData response) {
                    getInitData(response);
                }
            });

        }
    }

    class PayState implements ProgressState {

        /**
         * Shows the bar whatever the remaining time. A negative value starts no timer and leaves
         * the bar as enter set it. When the countdown ends, the tag turns false, which disables
         * confirm; the bar turns grey and other screens are told the status changed.
         */
        void startCountDown(long leftTime) {
            bottomBar.setVisibility(View.VISIBLE);
            if (leftTime >= 0) {
                payModule.startCountDownTimer(leftTime);
                payModule.setCountDownFinishListener(new PayModule.CountDownFinishListener() {
                    @Override
                    public void onCountDownFinish() {
                        bottomBar.setTag(false);
                        bottomTv.setText("付款超时，请返回");
                        bottomBar.setBackgroundColor(Color.GRAY);
                        RxEventBus.getDefault().post(new RxBusEventSets.CarApplyStatusChange(campId));
                    }
                });
            }
        }

        @Override
        public void enter() {
            // The module and the bar stay invisible until requestPayUrl fails. On success,
            // nextStep replaces this UI anyway.
            payModule = PayModule.create(getLayoutInflater(), content);
            content.addView(payModule.getView());
            payModule.root.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
            // Enabled from the start, so a tap after a failed payment retries it until the
            // countdown expires.
            bottomBar.setTag(true);
            bottomBar.setBackgroundColor(ContextCompat.getColor(ApplyProgressActivity.this, R.color.universal_orange));
            bottomTv.setText("继续支付");
            requestPayUrl();
        }

        @Override
        public void confirm() {
            if ((Boolean) bottomBar.getTag()) {
                requestPayUrl();
            }
        }

        /**
         * Cancels the timer and drops its listener so a countdown cannot disable the bar after the
         * flow has moved on.
         */
        @Override
        public void exit() {
            payModule.cancelCountDownTime();
            payModule.setCountDownFinishListener(null);
        }

        /**
         * Fetches payment parameters for applyId, then hands their result to PayUtils.rxPay. Each
         * emitted pay result advances to the next step. Any failure in either stage toasts the
         * message and starts the countdown from the remaining pay time.
         */
        public void requestPayUrl() {
            CarClubReq.PayurlrequestparamRequest(applyId)
                    .flatMap(new Func1<PayurlrequestparamResponseData, Observable<PayUtils.PayResult>>() {
                        @Override
                        public Observable<PayUtils.PayResult> call(PayurlrequestparamResponseData payurlrequestparamResponseData) {
                            return createPayment(payurlrequestparamResponseData);
                        }

                        public Observable<PayUtils.PayResult> createPayment(PayurlrequestparamResponseData payurlrequestparamResponseData) {
                            return PayUtils.rxPay(ApplyProgressActivity.this, payurlrequestparamResponseData.result);
                        }
                    })
                    .subscribe(new Subscriber<PayUtils.PayResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showError(e);
                            startCountDown(getPayTimeLeft());
                        }

                        @Override
                        public void onNext(PayUtils.PayResult to) {
                            onPaid();
                        }

                        public void onPaid() {
                            nextStep();
                        }
                    });
        }
    }

    class ApplySuccessState implements ProgressState {
        /**
         * Keeps the QR image from being loaded again on every poll tick.
         */
        boolean qrcodeLoaded = false;

        Handler handler = new Handler();
        public static final int PERIODIC_MILLIS = 1000;
        /**
         * Cleared by queryCheckInStatus once the server reports CHECKED_IN.
         */
        boolean polling = true;
        /**
         * Each tick loads the QR image if its URL has become known, fires an async status query,
         * then checks polling. That check sees whatever the query callbacks have set by then. Once
         * polling is false, all pending callbacks are removed and nextStep moves to the check-in
         * step instead of rescheduling.
         */
        Runnable pollTask = new Runnable() {
            @Override
            public void run() {
                if (qrcodeUrl != null && !qrcodeLoaded) {
                    Glide.with(ApplyProgressActivity.this)
                            .load(qrcodeUrl)
                            .placeholder(R.drawable.pic_placeholder)
                            .into(applySuccessModule.qrCode);

                    qrcodeLoaded = true;

                }
                queryCheckInStatus();
                if (polling) {
                    handler.postDelayed(this, PERIODIC_MILLIS);
                } else {
                    handler.removeCallbacksAndMessages(null);
                    nextStep();
                }
            }
        };


        @Override
        public void enter() {

            applySuccessModule = ApplySuccessModule.create(getLayoutInflater(), content);
            content.addView(applySuccessModule.getView());

            // The bar is hidden because this step has nothing to confirm.
            bottomBar.setVisibility(View.GONE);

            if (qrcodeUrl != null) {
                Glide.with(ApplyProgressActivity.this)
                        .load(qrcodeUrl)
                        .placeholder(R.drawable.pic_placeholder)
                        .into(applySuccessModule.qrCode);

                qrcodeLoaded = true;

            }

            // Every click adds a calendar event. It expects the START and END extras from
            // buildExtraIntent to be present, since both are passed to Calendar.setTime.
            RxView.clicks(applySuccessModule.calendarAddEvent)
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            addToCalendar();
                        }

                        public void addToCalendar() {
                            Date startTime = (Date) getIntent().getSerializableExtra(START);

                            Date endTime = (Date) getIntent().getSerializableExtra(END);
                            Calendar startCal = Calendar.getInstance();
                            startCal.setTime(startTime);

                            Calendar endCal = Calendar.getInstance();
                            endCal.setTime(endTime);
                            String campName = getIntent().getStringExtra(CAMP_NAME);
                            String locationDetail = getIntent().getStringExtra(LOCATION_DETAIL);
                            CalendarEventInserter.useIntentToInsertEvent(ApplyProgressActivity.this,
                                    startCal,
                                    endCal,
                                    campName, "", locationDetail);
                        }
                    });

            // post rather than a direct call, so the first tick runs after enter returns, and
            // every later tick comes one second after the previous one.
            handler.post(pollTask);
        }

        /**
         * Errors are ignored because the next tick asks again. A non-null sign code URL replaces
         * qrcodeUrl, and the pending image load picks it up on the next tick.
         */
        public void queryCheckInStatus() {
            CarClubReq.GetApplyInfoByIdRequest(applyId).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Object o) {
                    onApplyInfo((GetapplyinfobyidResponseData) o);
                }

                public void onApplyInfo(GetapplyinfobyidResponseData response) {

                    if (response.signCodeImgUrl != null) {
                        qrcodeUrl = response.signCodeImgUrl;
                    }
                    if (response.applyStatus.intValue() == ApplyEnum.CHECKED_IN.code) {
                        polling = false;
                    }
                }
            });
        }

        /**
         * Stops the poll so a late tick cannot call nextStep after this step is gone.
         */
        @Override
        public void exit() {
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * No-op; the bar is hidden on this step.
         */
        @Override
        public void confirm() {

        }
    }

    class CheckInState implements ProgressState {

        @Override
        public void enter() {
            // Last step, so the bar is hidden and confirm and exit do nothing.
            bottomBar.setVisibility(View.GONE);

            checkInModule = CheckInModule.create(getLayoutInflater(), content);
            content.addView(checkInModule.getView());

            Date startTime = (Date) getIntent().getSerializableExtra(START);

            Date endTime = (Date) getIntent().getSerializableExtra(END);

            // Formats both ends as month-day hour:minute, joined with a dash. START and END must
            // be in the launch intent.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            String time = sdf.format(startTime) + " - " + sdf.format(endTime);
            String activityPeriod = "活动时间\n" + time;
            checkInModule.activityPeriod.setText(activityPeriod);

            Glide.with(ApplyProgressActivity.this).load(qrcodeUrl).placeholder(R.drawable.pic_placeholder).into(checkInModule.qrCode);
        }

        @Override
        public void confirm() {
        }

        @Override
        public void exit() {
        }
    }

    /**
     * Server deadline minus server time at the last fetch, minus local time elapsed since then.
     * Example: a deadline 900 past currentTime by getSec, with the timer reporting 300, leaves
     * 600. A negative result means startCountDown starts no timer.
     */
    private long getPayTimeLeft() {
        return KDateUtils.getSec(payEndTime) - KDateUtils.getSec(currentTime) - kDateTimer.getElapsedTime();
    }

    private void showError(Throwable e) {
        // Only shows a toast when the exception has a non-empty message.
        if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Codes match the applyStatus numbers in apply records from the server.
     */
    enum ApplyEnum {
        APPLIED(1), PAID_BUT_NOT_CHECKED_IN(2), CHECKED_IN(3), APPLY_INVALID(4);
        int code;

        ApplyEnum(int code) {
            this.code = code;
        }

        /**
         * Any code outside 1 to 4 falls back to APPLY_INVALID, which makeIndex sends to the submit
         * step. Example: code 7 gives APPLY_INVALID and index 0.
         */
        public static ApplyEnum fromCode(int code) {
            switch (code) {
                case 1:
                    return APPLIED;
                case 2:
                    return PAID_BUT_NOT_CHECKED_IN;
                case 3:
                    return CHECKED_IN;
                case 4:
                    return APPLY_INVALID;
            }
            return APPLY_INVALID;
        }
    }
}
