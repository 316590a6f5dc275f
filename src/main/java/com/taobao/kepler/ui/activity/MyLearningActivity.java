/*
 * Builds the "my learning" screen. It shows the user's car club applications and latest registered
 * training courses, along with links to the full lists, favourites and starred lecturers. onCreate
 * binds the views first, then sets up the toolbar and click targets, starts both network requests,
 * and sets the red-dot state. Both request callbacks share the page loading helper from the base
 * class. Each response dismisses it and then replaces the contents of its own container. An
 * optional activity entry appears only when remote config supplies a URL.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import app.prefs.AppPreferences;
import com.taobao.kepler.network.response.Findlatest4applytraininglistResponseData;
import com.taobao.kepler.network.response.MyapplylistResponseData;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.rx.rxreq.CarClubReq;
import com.taobao.kepler.rx.rxreq.LearnReq;
import com.taobao.kepler.ui.ViewWrapper.CarCourseList;
import com.taobao.kepler.ui.ViewWrapper.TrainingCourseList;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.orange.OrangeConfig;

import rx.functions.Action1;

public class MyLearningActivity extends BaseActivity {

    @BindView(R.id.learning_mine_signed_courses_container)
    LinearLayout courseContainer;

    @BindView(R.id.learning_mine_car_apply_container)
    LinearLayout carApplyContainer;

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;

    @BindView(R.id.learning_mine_all_courses)
    View allCourseBtn;

    @BindView(R.id.learning_mine_all_carclub)
    View allCarBtn;

    @BindView(R.id.learning_mine_fav)
    View fav;

    @BindView(R.id.learning_mine_stared_lecturer)
    View staredLecturer;

    @BindView(R.id.learn_concern_reddot)
    View learnConcernReddot;

    @BindView(R.id.learning_mine_participated_activity)
    View activityFrame;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_mine);
        // Binding has to come before the init calls, because every annotated field stays null
        // until ButterKnife fills it from the inflated layout.
        ButterKnife.bind(this);

        initView();
        loadData();
        initConfig();
        initBus();
    }

    private void initConfig() {

        // The starting visibility comes from the stored preference. A later LearnRedDotEvent can
        // only hide the dot; nothing here shows it again.
        if(AppPreferences.getLearnShowRedDot()){
            learnConcernReddot.setVisibility(View.VISIBLE);
        }else{
            learnConcernReddot.setVisibility(View.GONE);
        }

        RxEventBus.getDefault().onEvent(RxBusEventSets.LearnRedDotEvent.class,this).subscribe(new Action1<RxBusEventSets.LearnRedDotEvent>() {
            @Override
            public void call(RxBusEventSets.LearnRedDotEvent learnRedDotEvent) {
                hideRedDot();
            }

            private void hideRedDot(){
                learnConcernReddot.setVisibility(View.GONE);
            }
        });

    }

    private void initBus() {
        RxEventBus.getDefault().onEvent(RxBusEventSets.CarApplyStatusChange.class, this).subscribe(new Action1<RxBusEventSets.CarApplyStatusChange>() {
            @Override
            public void call(RxBusEventSets.CarApplyStatusChange carApplyStatusChange) {
            }
        });
    }

    private void initView() {
        toolbar.setTitle("我的学习");
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.hideAssistAction();
        // Only go-back is handled, and it closes this screen. The other toolbar actions are left
        // empty, and the assist action is hidden just above.
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                MyLearningActivity.this.finish();
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onRightImgAction() {

            }
        });
        // Each entry opens its own full-list screen with an explicit intent and passes no extras.
        allCourseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyLearningActivity.this, LearningParticipatedCoursesActivity.class));
            }
        });
        allCarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyLearningActivity.this, LearningCarApplyActivity.class));
            }
        });

        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyLearningActivity.this, LearningMineFav.class));
            }
        });

        staredLecturer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyLearningActivity.this, LearningStaredLecturer.class));
            }
        });

        // optional activity entry, shown only when a remote URL is configured
        final String actionUrl = OrangeConfig.getInstance().getConfig("appconfig", "my_learn_action_url", "");
        // The URL is captured as a final local so the click listener can hand it to the router's
        // default handler. The else branch hides the frame explicitly, whatever its visibility in
        // the layout.
        if (!TextUtils.isEmpty(actionUrl)) {
            activityFrame.setVisibility(View.VISIBLE);
            activityFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriProcessor.getProcessor().invokeUriWithDefaultHandler(
                        MyLearningActivity.this, actionUrl
                    );
                }
            });
        } else {
            activityFrame.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // Both requests start right away and are not chained, so their responses can arrive in
        // either order. Whichever arrives first dismisses the loading state.
        mDialogHepler.showPageLoading();
        CarClubReq.MyapplylistRequest(1)
                .subscribe(new rx.j() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If either request fails, the loading state is dismissed and an error tip
                        // is shown. The other request's list can still render if it succeeds.
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("系统遇到错误，请稍后再试");
                    }

                    @Override
                    public void onNext(Object o) {
                        // onNext receives an untyped value, which is cast to the response type
                        // this request is expected to emit. A different type would throw
                        // ClassCastException here.
                        showCarApplyList((MyapplylistResponseData) o);
                    }
                });

        // This request takes no arguments, unlike the car application request above, which passes
        // 1.
        LearnReq.Findlatest4applytraininglistRequest()
                .subscribe(new rx.j() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("系统遇到错误，请稍后再试");
                    }

                    @Override
                    public void onNext(Object o) {
                        showCourseList((Findlatest4applytraininglistResponseData) o);
                    }
                });
    }

    /**
     * Dismisses loading even when the response is null, and in that case leaves the container as
     * it was.
     */
    private void showCarApplyList(MyapplylistResponseData responseData){
        mDialogHepler.dismiss();
        if(responseData != null){
            // Only the first three applications are shown. For example, 5 results become indexes 0
            // to 2. The response's list is replaced by a subList view of the original.
            if(responseData.result.size() > 3) {
                responseData.result = responseData.result.subList(0, 3);
            }
            // Clearing first means a repeated load replaces the list instead of stacking a second
            // copy under the first.
            carApplyContainer.removeAllViews();
            carApplyContainer.addView(
                    CarCourseList.create(this)
                                 .setDataSrc(LearningCourseBlock.from(responseData.result))
                                 .toLinearLayout());
        }
    }

    /**
     * Unlike the car list, course results are not trimmed, so every returned entry becomes a row.
     */
    private void showCourseList(Findlatest4applytraininglistResponseData findlatest4applytraininglistResponseData) {
        mDialogHepler.dismiss();
        if (findlatest4applytraininglistResponseData != null) {
            courseContainer.removeAllViews();
            courseContainer.addView(
                TrainingCourseList.create(this).setDataSrc(LearningCourseBlock.from(findlatest4applytraininglistResponseData.result)).toLinearLayout());
        }
    }
}
