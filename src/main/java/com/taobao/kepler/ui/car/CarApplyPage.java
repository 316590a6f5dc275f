/*
 * Shows the detail page of one car-club campaign and drives its like, calendar, map, share and
 * apply, pay or entrance actions. Construction reads the campaign id from the hosting intent,
 * inflates and binds the layout, wires click streams and event-bus subscriptions, and starts the
 * first request. Each response flows from reqApi into loadData, which stores it in dto and
 * rebuilds the header, time, address, description and a status-specific footer; the click handlers
 * all read that shared dto. Reloads come from retry, from a CarApplyStatusChange bus event and
 * from the payment countdown running out, and each successful reload replaces the footer and any
 * running countdown.
 */
package com.taobao.kepler.ui.car;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.network.model.CampaignApplyInfo;
import com.taobao.kepler.network.response.GetsubwaycampdetailsResponseData;
import com.taobao.kepler.rx.rxreq.CarClubReq;
import com.taobao.kepler.rx.rxreq.LearnReq;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.share.ShareUtils;
import com.taobao.kepler.ui.activity.ApplyProgressActivity;
import com.taobao.kepler.ui.activity.MapActivity;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.LearningRichTextView;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.CalendarEventInserter;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.TVUtils;
import com.taobao.kepler.utils.KDateUtils;
import com.taobao.kepler.video.widget.ImagePopup;
import com.taobao.kepler.video.widget.timer.ElapsedTimer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

/**
 * The views below are filled by ButterKnife.bind in init, so they stay null when init returns
 * early for a missing campaign id.
 */
public class CarApplyPage extends FrameLayout {

    @BindView(R.id.navbar)
    public NavigationToolbar mBar;
    @BindView(R.id.kpContainer)
    public KPContentContainer kpContainer;
    @BindView(R.id.car_apply_pic)
    public ImageView carPic;
    @BindView(R.id.car_apply_amount)
    public TextView amount;
    @BindView(R.id.car_apply_title)
    public TextView carTitle;
    @BindView(R.id.car_camp_time)
    public TextView campTime;
    @BindView(R.id.car_camp_time_tag)
    public TextView campTimeTag;
    @BindView(R.id.car_camp_address)
    public TextView campAddress;
    @BindView(R.id.apply_func_footer)
    public ViewGroup funcFooter;
    /**
     * Wraps funcFooter and is created in init after binding; its like view acts as the like
     * button.
     */
    public CarHolders.CarFuncFooter funcFooterHolder;

    @BindView(R.id.web_page)
    public LearningRichTextView webPage;
    @BindView(R.id.apply_footer)
    public LinearLayout applyFooter;
    /**
     * Wraps applyFooter; initApplyFooter calls its bindView after each re-inflation, before any of
     * its views are used.
     */
    public CarHolders.CarApplyFooter applyFooterHolder;
    /**
     * Latest campaign details, null until loadData first runs; the toolbar share checks for null,
     * while the other handlers expect it to be set.
     */
    GetsubwaycampdetailsResponseData dto;
    @BindView(R.id.car_calendar)
    public View carCal;
    @BindView(R.id.car_map_nav)
    public View carMapNav;

    public CarApplyPage(Context context) {
        this(context, null);
    }

    public CarApplyPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here, so init runs on every construction
     * path.
     */
    public CarApplyPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A value of -1 means no campaignId extra was supplied; init then closes the activity.
     */
    private long mCampId = -1;
    /**
     * Sets the title, hides the assist action and turns the right-side image into a share button.
     */
    private void initToolbar() {
        mBar.setTitle("活动详情");
        mBar.hideAssistAction();
        mBar.useStatusBarPaddingOnKitkatAbove();
        mBar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                // Closes the host only when the view's context is an Activity.
                if(getContext() instanceof Activity) {
                    ((Activity)getContext()).finish();
                }
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onRightImgAction() {
                // Sharing does nothing until details have loaded, because the title, link and
                // image all come from dto.
                if (dto != null) {
                    KeplerUtWidget.utWidget(getContext(), "Share", "cheyouhuiID", "" + dto.id);
                    ShareInfo info = new ShareInfo();
                    info.mTitle = dto.campName;
                    info.mContent = dto.campName;
                    // The link carries the campaign id as campId; for example, id 42 yields a path
                    // ending in camp-detail?campId=42 before ShareUtils.toLandingPageUrl wraps it.
                    info.mUrl = ShareUtils.toLandingPageUrl("learning.example/#!/cheyouhui/camp-detail?campId=" + dto.id);

                    // Uses the campaign image URL when there is one; otherwise the app icon is
                    // decoded into a bitmap to share.
                    if (!TextUtils.isEmpty(dto.campImgUrl)) {
                        info.mImageUrl = dto.campImgUrl;
                    } else {
                        info.mImageBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon);
                    }

                    info.mThumbResId = R.drawable.icon;
                    info.mMessageType = ShareFramework.MessageType.URL;
                    ShareFramework.getFramework((Activity) getContext()).share(info);
                }
            }
        });
        mBar.openRightImgMode();
        mBar.setRightImgDrawable(R.drawable.right_up_corner_share);
    }

    private void init() {
        mCampId = ContextHelper.getIntentExtra(getContext()).getLongExtra("campaignId", -1);
        // Without an id, the activity is finished and nothing is inflated or bound, and no request
        // is sent.
        if (mCampId == -1) {
            ContextHelper.getActivity(getContext()).finish();
            return;
        }
        // Inflation must come before ButterKnife.bind, and binding must come before initToolbar
        // and the holders, which use the bound views.
        LayoutInflater.from(getContext()).inflate(R.layout.car_apply_page, this, true);
        ButterKnife.bind(this);
        initToolbar();
        kpContainer.getWrapper().setDragEnable(false);
        kpContainer.getWrapper().setOnReloadListener(CarApplyInitClickListener.create(this));
        funcFooterHolder = new CarHolders.CarFuncFooter(funcFooter);
        applyFooterHolder = new CarHolders.CarApplyFooter(applyFooter);
        // throttleFirst lets only the first click in each 300 ms window through, so a quick double
        // tap toggles the like only once.
        RxView.clicks(funcFooterHolder.like)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(CarApplyInitAction4.create(this));
        RxView.clicks(carCal)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(CarApplyInitAction5.create(this));
        RxView.clicks(carMapNav)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(CarApplyInitAction6.create(this));
        kpContainer.getWrapper().setOnReloadListener(CarApplyClickListener7.create(this));
        // Passing true shows the loading indicator for this first request only.
        reqApi(true);
        initBus();
    }

    void onReloadClick(View v) {
        reqApi(false);
    }

    /**
     * toggleZan flips the local state first, so the branch below sends the request that matches
     * the new state: like when now liked, cancel otherwise. Both pass 4 and ignore the result.
     */
    void onLikeClick(Void v) {
        toggleZan();
        if (dto.hadZan) {
            LearnReq.CollectserviceZanRequest(dto.id, 4).subscribe();
        } else {
            LearnReq.CancelzanRequest(dto.id, 4).subscribe();
        }
    }

    /**
     * Opens the calendar insert flow with the campaign's start and end, its name as the title, an
     * empty description and adsDetail as the location.
     */
    void onCalendarClick(Void v) {
        KeplerUtWidget.utWidget(getContext(), "Calendar", "cheyouhuiID", "" + dto.id);

        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(dto.campStartTime);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(dto.campEndTime);
        String title = dto.campName;
        String addr = dto.adsDetail;
        CalendarEventInserter.useIntentToInsertEvent(getContext(), beginTime, endTime, title,  "", addr);
    }

    void onMapClick(Void v) {
        KeplerUtWidget.utWidget(getContext(), "Map", "cheyouhuiID", "" + dto.id);

        // Latitude and longitude arrive as strings and are parsed with ValueParser.parserDouble
        // before the map launches.
        MapActivity.launchActivity((Activity) getContext(),
                dto.adsDetail,
                ValueParser.parserDouble(dto.adsLatitude),
                ValueParser.parserDouble(dto.adsLongitude));
    }

    void onRetryClick(View view){
        reqApi(false);
    }

    private void initBus() {
        // A status change posted on the bus triggers a reload without the loading indicator; the
        // subscription is tied to the hosting RxActivity's lifecycle.
        RxEventBus.getDefault().onEvent(RxBusEventSets.CarApplyStatusChange.class, ContextHelper.getRxActivity(getContext()))
                .subscribe(CarApplyBusAction8.create(this));
        // onEventLife registers CarApplyBusAction9 against ActivityEvent.DESTROY of the same
        // activity.
        RxEventBus.getDefault().onEventLife(RxBusEventSets.RxEventStub.class, ContextHelper.getRxActivity(getContext()),
                ActivityEvent.DESTROY, CarApplyBusAction9.create(this))
                .subscribe();
    }

    void onCarApplyStatusChange(RxBusEventSets.CarApplyStatusChange change) {
        reqApi(false);
    }

    /**
     * Clearing queued countdown messages stops the handler from reposting itself after the page is
     * gone; mHandler stays null unless a pay status was loaded.
     */
    void onDestroyEvent() {
        if(mHandler != null) {
            mHandler.removeMessages(MSG_PAY_COUNT_DOWN);
        }
        if(webPage != null) {
            webPage.onDestroy();
        }
    }

    /**
     * Example: liked with a count of 5 becomes not liked with 4; a count already at 0 stays 0
     * instead of going to -1. The footer is redrawn at the end.
     */
    private void toggleZan() {
        if (dto.hadZan) {
            dto.hadZan = false;
            dto.zanCount--;
            if (dto.zanCount < 0) {
                dto.zanCount = 0;
            }
        } else {
            dto.hadZan = true;
            dto.zanCount++;
        }
        updateZan();
    }

    /**
     * Shows the count after the label and picks the thumb_on or thumb_off icon from hadZan.
     */
    private void updateZan() {
        funcFooterHolder.like.setText("赞 " + dto.zanCount);
        if (dto.hadZan) {
            TVUtils.setLeftDrawable(funcFooterHolder.like, R.drawable.thumb_on);
        } else {
            TVUtils.setLeftDrawable(funcFooterHolder.like, R.drawable.thumb_off);
        }
    }

    //region loadData
    public void loadData(GetsubwaycampdetailsResponseData dto) {
        // dto must be stored first, because every step below and every later click handler reads
        // it.
        this.dto = dto;
        updateZan();
        //header
        carTitle.setText(this.dto.campName);

        if (!TextUtils.isEmpty(this.dto.campImgUrl)) {
            // Loads the image as a bitmap so that its size can set the view height; without a URL,
            // the view keeps its layout defaults.
            Glide.with(getContext()).asBitmap().load(this.dto.campImgUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> animation) {
                    showCampImage(resource);
                }

                public void showCampImage(Bitmap bitmap) {

                    carPic.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    // Keeps the aspect ratio at full screen width: an 800x400 bitmap on a
                    // 1080-pixel-wide screen gets a height of 1080 * 0.5 = 540.
                    double scaledHeight = ResourceUtils2.getScreenWidth() * ((double) bitmap.getHeight() / bitmap.getWidth());

                    carPic.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtils2.getScreenWidth(), (int) scaledHeight);
                    carPic.setLayoutParams(params);
                }
            });

        }

        carPic.setOnClickListener(CarApplyLoadClickListener10.create(this));

        amount.setText(this.dto.amount + "");
        Calendar cstart = Calendar.getInstance();
        cstart.setTime(this.dto.campStartTime);
        Calendar cend = Calendar.getInstance();
        cend.setTime(this.dto.campEndTime);
        // Only the day of year is compared. On the same day, one date is followed by a time range
        // such as 09:00-17:00. Otherwise each side shows a full date and time, the <br> puts the
        // end on its own line, and the tag label gains a line break to match.
        if (cstart.get(Calendar.DAY_OF_YEAR) == cend.get(Calendar.DAY_OF_YEAR)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String date = dateFormat.format(this.dto.campStartTime);
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            Spanned text = Html.fromHtml(date + " " + timeFormat.format(this.dto.campStartTime) + "-" + timeFormat.format(this.dto.campEndTime));
            campTime.setText(text);
        } else {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            Spanned text = Html.fromHtml(dateTimeFormat.format(this.dto.campStartTime) + " - <br>" + dateTimeFormat.format(this.dto.campEndTime));
            campTime.setText(text);
            campTimeTag.setText(Html.fromHtml("活动时间: <br>"));
        }

        // The label is forced to black through a font tag; city, area and detail are joined
        // without separators.
        String address = "<font color=#000000>活动地点：</font>" + this.dto.adsCity + this.dto.adsArea + this.dto.adsDetail;
        campAddress.setText(Html.fromHtml(address));

        // Made visible here because an earlier error hides it; initApplyFooter may hide it again
        // for an unknown status.
        applyFooter.setVisibility(VISIBLE);
        // initApplyFooter must run before loadApplyFooter, because it inflates the status layout
        // and rebinds applyFooterHolder, whose text views loadApplyFooter then fills.
        initApplyFooter(this.dto.displayStatus, applyFooter);

        // wirelessDesc is rendered as the HTML body of the description.
        webPage.loadHtmlBody(this.dto.wirelessDesc);
        loadApplyFooter(this.dto.displayStatus);
    }

    /**
     * Opens a full image popup only when there is an image URL, with learn_car_apply_pic_def as
     * the placeholder.
     */
    void onCampPicClick(View view) {
        if (!TextUtils.isEmpty(dto.campImgUrl)) {
            ImagePopup.PopupWindow(getContext(), this, dto.campImgUrl, R.drawable.learn_car_apply_pic_def);
        }
    }

    //endregion

    public void loadApplyFooter(String campStatus) {
            // The quota counts arrive as strings and are parsed to integers for the
            // car_apply_person_count format; this step is skipped when the current footer has no
            // textview1.
            if (applyFooterHolder.textview1 != null) {
                applyFooterHolder.textview1.setText(
                        String.format(ResourceUtils2.getString(R.string.car_apply_person_count),
                                ValueParser.parserInteger(dto.applyQuota),
                                ValueParser.parserInteger(dto.limitQuota)
                        )
                );
            }

        // stop a countdown left over from an earlier load
        if (mHandler != null) {
            mHandler.removeMessages(MSG_PAY_COUNT_DOWN);
        }

        // Apply, Applying and Fail show the time left until applyEndTime, measured against the
        // device clock and formatted as days, hours and minutes by KDateUtils.getformatTime.
        if (CampaignApplyInfo.Camp_Apply.equals(campStatus) || CampaignApplyInfo.Camp_Applying.equals(campStatus)
                || CampaignApplyInfo.Camp_Fail.equals(campStatus)) {

            Date date = new Date();
            long intervel = dto.applyEndTime.getTime() - date.getTime();

            applyFooterHolder.textview2.setText("距报名结束" + KDateUtils.getformatTime(intervel, "天", "小时", "分钟"));

        } else if (CampaignApplyInfo.Camp_Cutoff.equals(campStatus) || CampaignApplyInfo.Camp_Finish.equals(campStatus)
                || CampaignApplyInfo.Camp_Full.equals(campStatus)) {
        } else if (CampaignApplyInfo.Camp_Pay.equals(campStatus)) {

            // The pay countdown is anchored to the server's currentTime and advanced by a local
            // ElapsedTimer created with this load, rather than read from the device clock.
            mTimer = new ElapsedTimer();
            // refreshes the remaining payment time every half second and reloads once it runs out
            mHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_PAY_COUNT_DOWN) {
                        long now = KDateUtils.getSec(dto.payEndTime);
                        long serverCurrent = KDateUtils.getSec(dto.currentTime);
                        long elapsedTime = mTimer.getElapsedTime();
                        // Remaining seconds = payEndTime - server currentTime - elapsed. Example:
                        // a 900-second gap with 30 elapsed leaves 870, shown as 14:30.
                        long remainCout = now - serverCurrent - elapsedTime;
                        // Once the value goes negative, the page reloads to get the new status,
                        // and the return stops the rescheduling.
                        if(remainCout < 0) {
                            reqApi(false);
                            return;
                        }

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.SECOND, (int) (remainCout));
                        Date date = new Date();
                        // The seconds are turned into milliseconds so that the mm:ss pattern
                        // prints the minutes and seconds of the remainder.
                        date.setTime(remainCout * 1000);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                        applyFooterHolder.textview2.setText(simpleDateFormat.format(date) + "后自动取消，请尽快付款");
                        // Reposts every 500 ms, so the display changes at least once per second.
                        sendEmptyMessageDelayed(MSG_PAY_COUNT_DOWN, 500);
                    }
                }
            };
            mHandler.removeMessages(MSG_PAY_COUNT_DOWN);
            mHandler.sendEmptyMessage(MSG_PAY_COUNT_DOWN);
        } else if(CampaignApplyInfo.Camp_NullApply.equals(campStatus)){
            // Before sign-up opens, the time until applyStartTime replaces the quota text in
            // textview1.
            Date date = new Date();
            long intervel = dto.applyStartTime.getTime() - date.getTime();

           String show = "距离开始报名" + KDateUtils.getformatTime(intervel, "天", "小时", "分钟");
            applyFooterHolder.textview1.setText(show);

        } else if (CampaignApplyInfo.Camp_Success.equals(campStatus)) {

        }
    }

    /**
     * Measures the time since the current pay countdown began; a new one is created on each pay
     * load.
     */
    private ElapsedTimer mTimer;
    private static final int MSG_PAY_COUNT_DOWN = 1;
    /**
     * Created only for the pay status, on the looper of the calling thread; null before then.
     */
    private Handler mHandler;
    public void initApplyFooter(final String campStatus, ViewGroup parent) {
        // Old footer views are removed before the layout for the new status is inflated; an
        // unrecognised status inflates nothing and hides the footer.
        parent.removeAllViews();
        if (CampaignApplyInfo.Camp_Apply.equals(campStatus) ||
                CampaignApplyInfo.Camp_Applying.equals(campStatus)) {
            LayoutInflater.from(getContext()).inflate(R.layout.car_apply_footer_apply, parent, true);
        } else if (CampaignApplyInfo.Camp_Fail.equals(campStatus)) {
            LayoutInflater.from(getContext()).inflate(R.layout.car_apply_footer_apply, parent, true);
        } else if (CampaignApplyInfo.Camp_Cutoff.equals(campStatus)) {
            LayoutInflater.from(getContext()).inflate(R.layout.car_apply_footer_apply_end, parent, true);
        } else if (CampaignApplyInfo.Camp_Finish.equals(campStatus)) {
            LayoutInflater.from(getContext()).inflate(R.layout.car_apply_footer_camp_end, parent, true);
        } else if (CampaignApplyInfo.Camp_Full.equals(campStatus)) {
            LayoutInflater.from(getContext()).inflate(R.layout.car_apply_footer_full, parent, true);
        } else if (CampaignApplyInfo.Camp_Pay.equals(campStatus)) {
            LayoutInflater.from(getContext()).inflate(R.layout.car_apply_footer_pay, parent, true);
        } else if (CampaignApplyInfo.Camp_NullApply.equals(campStatus)){
            LayoutInflater.from(getContext()).inflate(R.layout.car_apply_footer_nostart, parent, true);
        } else if (CampaignApplyInfo.Camp_Success.equals(campStatus)) {
            LayoutInflater.from(getContext()).inflate(R.layout.car_apply_footer_suc, parent, true);
        } else {
            parent.setVisibility(GONE);
        }
        // Rebinds the holder to the freshly inflated views; this also runs when nothing was
        // inflated.
        applyFooterHolder.bindView();
        // Apply, Applying and Fail subscribe CarApplyFooterAction11 with the status captured, Pay
        // subscribes CarApplyFooterAction12, and Success subscribes CarApplyFooterAction13 on
        // getTarget(); other statuses get no click stream. Unlike the like button, these clicks
        // are not throttled.
        if (CampaignApplyInfo.Camp_Apply.equals(campStatus) ||
                CampaignApplyInfo.Camp_Applying.equals(campStatus) ||
                CampaignApplyInfo.Camp_Fail.equals(campStatus)) {
            RxView.clicks(applyFooterHolder.applyBtn)
                    .subscribe(CarApplyFooterAction11.create(this, campStatus));
        } else if (CampaignApplyInfo.Camp_Pay.equals(campStatus)) {
            RxView.clicks(applyFooterHolder.applyBtn)
                    .subscribe(CarApplyFooterAction12.create(this));
        } else if(CampaignApplyInfo.Camp_Success.equals(campStatus)) {
            RxView.clicks(applyFooterHolder.getTarget())
                    .subscribe(CarApplyFooterAction13.create(this));
        }
    }

    void onApplyClick(final String campStatus, Void v) {
        KeplerUtWidget.utWidget(getContext(), "Apply", "cheyouhuiID", "" + dto.id);
        // Fail uses the same layout as Apply, but a tap only shows an ineligibility toast. Other
        // statuses open ApplyProgressActivity with the ids, status, fee type and an extra built
        // from the address, times and name.
        if (CampaignApplyInfo.Camp_Fail.equals(campStatus)) {
            Toast.makeText(getContext(), "很抱歉，您不符合报名条件", Toast.LENGTH_SHORT).show();
        } else {
            ApplyProgressActivity.launchActivity((Activity) getContext(), dto.id, dto.applyId, dto.displayStatus,
                    dto.feeType, ApplyProgressActivity.buildExtraIntent(dto.adsProvince, dto.adsCity, dto.adsArea, dto.adsDetail, dto.campStartTime, dto.campEndTime, dto.campName));
        }
    }

    /**
     * Same launch as onApplyClick, but logged as Pay; onEntranceClick differs only in logging an
     * Entrance event.
     */
    void onPayClick(Void v) {
        KeplerUtWidget.utWidget(getContext(), "Pay", "cheyouhuiID", "" + dto.id);
        ApplyProgressActivity.launchActivity((Activity) getContext(), dto.id, dto.applyId, dto.displayStatus,
                dto.feeType, ApplyProgressActivity.buildExtraIntent(dto.adsProvince, dto.adsCity, dto.adsArea, dto.adsDetail, dto.campStartTime, dto.campEndTime, dto.campName));
    }

    void onEntranceClick(Void v) {
        KeplerUtWidget.utWidget(getContext(), "Entrance", "cheyouhuiID", "" + dto.id);
        ApplyProgressActivity.launchActivity((Activity) getContext(), dto.id, dto.applyId, dto.displayStatus,
                dto.feeType, ApplyProgressActivity.buildExtraIntent(dto.adsProvince, dto.adsCity, dto.adsArea, dto.adsDetail, dto.campStartTime, dto.campEndTime, dto.campName));
    }

    /**
     * The loading indicator is shown only when showLoading is true. That is the first load;
     * reloads after retry, status change or countdown expiry keep current content visible. An
     * error hides the footer and shows the retryable error state. An answer after the activity
     * is destroyed is dropped.
     */
    public void reqApi(final boolean showLoading) {
        // A new request is built on each call from the stored mCampId.
        CarClubReq.GetsubwaycampdetailsRequest(mCampId).compose(ContextHelper.getRxActivity(getContext()).<GetsubwaycampdetailsResponseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<GetsubwaycampdetailsResponseData>() {
            @Override
            public void onStart() {
                if (showLoading) {
                    kpContainer.getWrapper().startLoading();
                }
            }

            @Override
            public void onCompleted() {
                // Also reached after onData, so on success finishLoad runs both there and here.
                kpContainer.getWrapper().finishLoad();
            }

            @Override
            public void onError(Throwable e) {
                applyFooter.setVisibility(GONE);
                kpContainer.getWrapper().showError(false);

            }

            @Override
            public void onNext(GetsubwaycampdetailsResponseData data) {
                onData(data);
            }

            public void onData(GetsubwaycampdetailsResponseData data) {
                // The loading state is cleared before the content is rebuilt from the new data.
                kpContainer.getWrapper().finishLoad();
                loadData(data);
            }
        });
    }

    /**
     * A course row of the apply page; CarApplyPage$CourseItemHolder_ViewBinding sets its views.
     */
    static class CourseItemHolder {
        TextView carApplyCourseIndex;
        TextView carApplyCourseTitle;
        TextView carApplyLector;
        TextView courseAllComment;
        View carPptEnter;
    }
}
