/*
 * Loads a survey's questions for one survey group, lets the user answer them and submits the
 * answers. onCreate reads the extras set by launchActivity, binds the views, wires the toolbar and
 * starts loadQuestions, which fills the shared SurveyAdapter. The user's answers live in that
 * adapter's list of SurveyAnswerDTO. The post action runs checkCanPost, then submitSurveyResult
 * serializes the list with toJSON and sends it; on success it posts a CourseCommentEvent on
 * RxEventBus and finishes after a one-second dialog. Back navigation asks for confirmation only
 * when checkNeedConfirm finds entered answers, and onDestroy releases both request subscriptions
 * and the progress dialog.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.event.AdEvents;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.keys.IntentKeys;
import com.taobao.kepler.network.model.SurveyAnswerDTO;
import com.taobao.kepler.network.response.GetsurveyquestionsResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.rx.rxreq.Version16Req;
import com.taobao.kepler.ui.adapter.SurveyAdapter;
import com.taobao.kepler.ui.car.SurveyRecyclerView;
import com.taobao.kepler.ui.model.QuestionReview;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.dialog.ProgressDialog;
import com.taobao.kepler.ui.view.dialog.SurveyDialog;
import com.taobao.kepler.ui.view.dialog.SurveyDialogFactory;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import app.util3.MiscUtils;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.video.dialog.VideoDialogs;
import com.taobao.kepler.video.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class SurveyActivity extends KeyboardAutoHideBaseActivity {

    private static final String TAG = SurveyActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;
    @BindView(R.id.recycler_view)
    SurveyRecyclerView mRecycleView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.kpContainer)
    KPContentContainer kpContainer;

    private ProgressDialog progressDialog;

    private SurveyAdapter mAdapter;
    /**
     * Read from the "campaignid" and "id" extras. They are sent with the submission and carried in
     * the success event.
     */
    private long campId;
    private long courseId;
    private boolean isOverallRating;
    /**
     * Set once in onCreate and used both to load the questions and to submit the answers. It is
     * also recorded as a page property.
     */
    private long surveyGroup;
    /**
     * Kept so onDestroy can unsubscribe requests still in flight. A new call overwrites the
     * previous reference; reloading overwrites loadSubscription.
     */
    private Subscription submitSubscription;
    private Subscription loadSubscription;

    /**
     * Stores the ids, the title texts and the rating flag under the same keys onCreate reads back,
     * so the keys here and there must match. The slide animation is applied right after
     * startActivity so it affects this transition.
     */
    public static void launchActivity(Activity activity, long campId, long id, String title, String subtitle, boolean isOverallRating) {
        final Intent intent = new Intent();
        intent.setClass(activity, SurveyActivity.class);
        intent.putExtra("campaignid", campId);
        intent.putExtra("id", id);
        intent.putExtra(IntentKeys.title, title);
        intent.putExtra(IntentKeys.subtitle, subtitle);
        intent.putExtra(IntentKeys.isOverRating, isOverallRating);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent so ButterKnife can bind against this tree before it becomes
        // the content view. The bound fields must be set before onCreate uses title, toolbar and
        // the other views below.
        ViewGroup viewGroup = (ViewGroup)layoutInflater.inflate(R.layout.survey_layout,null,false);

        ButterKnife.bind(this,viewGroup);
        setContentView(viewGroup);
        if (SysUtils.lollipopUp()) {
            SysUtils.smartTintManager(this, 0x444E4E4E);
        }

        // Missing extras give ids of 0 and false for the flag, which selects group 1.
        campId = getIntent().getLongExtra("campaignid", 0);
        courseId = getIntent().getLongExtra("id", 0);
        isOverallRating = getIntent().getBooleanExtra(IntentKeys.isOverRating, false);

        // overall rating uses group 0, course rating group 1
        surveyGroup = isOverallRating ? 0 : 1;

        pageProperties("surveyGroup", surveyGroup + "");

        title.setText(getIntent().getStringExtra(IntentKeys.title));
        subTitle.setText(getIntent().getStringExtra(IntentKeys.subtitle));
        toolbar.setTitle(getResources().getString(R.string.evaluate_course));
        toolbar.showAssistAction();
        toolbar.setAssistActionName(getResources().getString(R.string.post_evaluate),
                ContextCompat.getColor(this, R.color.color_ff_66));
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                // Leaves at once when nothing has been answered; otherwise confirmExit asks first.
                if (checkNeedConfirm()) {
                    confirmExit();
                }else{
                    finish();
                }
            }

            @Override
            public void onAssistAction() {
                // Nothing is sent unless every rating question has a score; otherwise dialog type
                // 1 flashes for one second.
                if (checkCanPost()) {
                    // The progress dialog is hidden by the subscriber's onCompleted, which the
                    // error and success paths also call.
                    showProgress();
                    submitSurveyResult();
                    KeplerUtWidget.utWidget(SurveyActivity.this, "Commit");
                } else {
                    showDialogBasedOnTypeAndThenAutoDismiss(1);
                }
            }

            @Override
            public void onRightImgAction() {

            }
        });
        mAdapter = new SurveyAdapter();
        mRecycleView.setAdapter(mAdapter);
        kpContainer.getWrapper().setDragEnable(false);
        // After a failed load, the container's reload action runs loadQuestions again.
        kpContainer.getWrapper().setOnReloadListener(v -> onReloadClick(v));
        loadQuestions();
    }

    void onReloadClick(View v) {
        loadQuestions();
    }

    /**
     * Left and right clicks are told apart in onExitConfirmClick by comparing the clicked view
     * with each button. Left only dismisses the dialog; right dismisses it and finishes the
     * activity.
     */
    private void confirmExit() {
        final CustomDialog customDialog = VideoDialogs.build(this, 5);

        customDialog.mLeftBtn.setText("取消");
        customDialog.mRightBtn.setText("确定");
        customDialog.mMessage.setText("您尚未提交评价，是否要退出？");
        customDialog.setOnClickListener(v -> onExitConfirmClick(customDialog, v));
        customDialog.show();
    }

    void onExitConfirmClick(final CustomDialog customDialog, View v) {
        if (v.equals(customDialog.mLeftBtn)) {
            customDialog.dismiss();
        } else if (v.equals(customDialog.mRightBtn)) {
            customDialog.dismiss();
            finish();
        }
    }

    /**
     * Returns false at the first surveyType 0 question whose score is null or 0, so a score of 0
     * counts as unanswered. Other survey types are optional, and an empty list yields true.
     * Example: two type 0 questions scored 3 and null give false.
     */
    private boolean checkCanPost() {
        boolean isCanPost = true;
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            if (mAdapter.getList().get(i).surveyType == 0
                    && (mAdapter.getList().get(i).score == null || mAdapter.getList().get(i).score == 0)) {
                isCanPost = false;
                break;
            }
        }
        return isCanPost;
    }

    /**
     * Returns true as soon as a type 0 question has a nonzero score or a type 1 question has
     * non-empty comments. With an empty or blank list it returns false, and back exits with no
     * prompt.
     */
    private boolean checkNeedConfirm() {
        boolean isNeedConfirm = false;
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            if (mAdapter.getList().get(i).surveyType == 0 &&
                    (mAdapter.getList().get(i).score != null && mAdapter.getList().get(i).score != 0)) {
                isNeedConfirm = true;
                break;
            }else if (mAdapter.getList().get(i).surveyType == 1
                    && !TextUtils.isEmpty(mAdapter.getList().get(i).comments)) {
                isNeedConfirm = true;
                break;
            }
        }
        return isNeedConfirm;
    }

    /**
     * The dialog is hidden after 1000 ms by a Handler on the calling thread's looper.
     */
    private void showDialogBasedOnTypeAndThenAutoDismiss(int type) {
        final SurveyDialog dialog = SurveyDialogFactory.build(this, type);
        dialog.show();
        new Handler().postDelayed(() -> hideDialog(dialog), 1000);
    }

    static void hideDialog(SurveyDialog dialog) {
        dialog.hide();
    }

    /**
     * Unlike the one-argument form, this overload dismisses the dialog and then runs the callback.
     * Success uses it to finish the activity once the message has shown.
     */
    private void showDialogBasedOnTypeAndThenAutoDismiss(int type, final Runnable runnable) {
        final SurveyDialog dialog = SurveyDialogFactory.build(this, type);
        dialog.show();
        new Handler().postDelayed(() -> hideDialogAndRun(dialog, runnable), 1000);
    }

    static void hideDialogAndRun(SurveyDialog dialog, Runnable runnable) {
        dialog.dismiss();
        runnable.run();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showProgress(){
        // A new dialog is built for each post, and touches outside it do not cancel it.
        progressDialog = new ProgressDialog(this,R.style.TBDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void hideProgress(){
        // The check covers onDestroy when no post was ever made.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    public void submitSurveyResult() {
        // The answers are serialized when this call is made, so later edits in the adapter are not
        // sent.
        Observable<?> observer = Version16Req.DosurveyRequest(campId, courseId, toJSON(mAdapter.getList()), surveyGroup);
        submitSubscription = observer.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                // Reuses onCompleted to hide the progress dialog, then shows type 4 for a system
                // error (isSysErr) and type 2 otherwise.
                onCompleted();
                RxThrowable throwable = RxThrowable.fromThrowable(e);
                if (throwable.isSysErr) {
                    showDialogBasedOnTypeAndThenAutoDismiss(4);
                } else {
                    showDialogBasedOnTypeAndThenAutoDismiss(2);
                }
            }

            @Override
            public void onNext(Object objectResponseData) {
                handleSuccess();
            }

            // Hides the progress dialog and then notifies listeners with both ids. isAllComment is
            // set only for an overall rating. The activity finishes only after the type 3 dialog
            // is dismissed.
            public void handleSuccess() {
                onCompleted();
                AdEvents.CourseCommentEvent courseCommentEvent = new AdEvents.CourseCommentEvent(campId,courseId);
                if(isOverallRating){
                    courseCommentEvent.isAllComment = true;
                }
                RxEventBus.getDefault().post(courseCommentEvent);
                showDialogBasedOnTypeAndThenAutoDismiss(3, () -> finishActivity());
            }

            void finishActivity() {
                finish();
            }
        });
    }

    /**
     * Maps each answer, in list order, to a QuestionReview holding its questionId, score and
     * comments, then converts the list to JSON. An empty list gives the JSON of an empty list.
     */
    private String toJSON(List<SurveyAnswerDTO> showItems) {
        List<QuestionReview> questionReviews = new ArrayList<QuestionReview>();
        for (int i = 0; i < showItems.size(); i++) {
            QuestionReview questionReview = new QuestionReview(showItems.get(i).questionId,showItems.get(i).score,showItems.get(i).comments);
            questionReviews.add(questionReview);
        }
        return MiscUtils.fromObjectToJson(questionReviews);
    }

    public void loadQuestions() {
        Observable<GetsurveyquestionsResponseData> observer = Version16Req.GetsurveyquestionsRequest(surveyGroup);
        // onStart puts the container into its loading state before the request runs, and onError
        // replaces it with the error view, which offers reload.
        loadSubscription = observer.subscribe(new Subscriber<GetsurveyquestionsResponseData>() {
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
                                   kpContainer.getWrapper().showError(e);
                               }

                               @Override
                               public void onNext(GetsurveyquestionsResponseData data) {
                                   handleResult(data);
                               }

                               public void handleResult(GetsurveyquestionsResponseData data) {
                                   // A null result keeps whatever questions the adapter already
                                   // holds, and loading still ends.
                                   if (data.result != null) {
                                       mAdapter.setData(data.result);
                                       mAdapter.notifyDataSetChanged();
                                   }
                                   onCompleted();
                               }
                           }
        );

    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops callbacks that would touch the views and dialogs of a destroyed
        // activity. The progress dialog is dismissed so it is not left on the finished activity's
        // window.
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        hideProgress();
        super.onDestroy();
    }
}
