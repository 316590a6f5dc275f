/*
 * Shows one text course's detail page and handles the reader's actions on it. create inflates a
 * TextDetailPage, tags its root view with it and wraps that view. applyData then stores the course
 * data, fills the optional lecturer block, binds page fields and listeners, and requests related
 * courses. The follow, favourite, like and share handlers read and change the shared data object
 * and update the page counts to match it; follow and favourite restore both data and widgets when
 * their request fails. applyData must run before any handler, since each one reads data.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.CancelzanRequest;
import com.taobao.kepler.network.request.CollectserviceZanRequest;
import com.taobao.kepler.network.request.CourseCancelcollectRequest;
import com.taobao.kepler.network.request.CourseCollectRequest;
import com.taobao.kepler.network.request.FindrelationcourselistRequest;
import com.taobao.kepler.network.request.LectorCancelfollowRequest;
import com.taobao.kepler.network.request.LectorFollowRequest;
import com.taobao.kepler.network.response.FindrelationcourselistResponse;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponseData;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.share.ShareUtils;
import com.taobao.kepler.ui.activity.LearningLecturerInfoActivity;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.LearningRichTextView;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.TVUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class TextDetailWrapper extends CellViewHolder {

    /**
     * Recovered from the root view's tag in the constructor.
     */
    TextDetailPage page;

    /**
     * Set by applyData and changed in place by the handlers, so the flags and counts shown on the
     * page follow it.
     */
    GetcoursedetailbyidResponseData data;

    /**
     * Expects a view whose tag is a TextDetailPage, as create arranges; a tag of another type
     * makes the cast throw ClassCastException.
     */
    protected TextDetailWrapper(View view) {
        super(view);
        page = (TextDetailPage) view.getTag();
    }

    public static TextDetailWrapper create(Context context) {
        // Inflating with a null parent leaves the page unattached; storing the page as the view's
        // tag lets the constructor find it from the view alone.
        TextDetailPage page1 = TextDetailPage.create(LayoutInflater.from(context), null);
        page1.getView().setTag(page1);
        return new TextDetailWrapper(page1.getView());
    }

    public void applyData(GetcoursedetailbyidResponseData newData) {
        data = newData;
        // The lecturer block and its listeners are only wired when lectorDTO is present, and
        // openLecturerInfo and onConcernClick both read lectorDTO.
        if (data.lectorDTO !=null){
            CourseDetailLectorWrapper lectorWrapper=new CourseDetailLectorWrapper(page.setLecturer(R.layout.cell_detail_lecturer).getLecturerView());
            // courseCount and clickCount are unboxed with intValue, so both must be non-null.
            lectorWrapper
                    .setImageUrl(newData.lectorDTO.avatar)
                    .setName(newData.lectorDTO.lectorName)
                    .setCourseAndClickNum(Integer.toString(newData.lectorDTO.courseCount.intValue()),Integer.toString(newData.lectorDTO.clickCount.intValue()));
            page.lecturerFrame.setVisibility(View.VISIBLE);
            // level is used directly as an index into LEVEL_TABLE, so it must lie within that
            // table's range.
            lectorWrapper.setLevel(CourseDetailLectorWrapper.LEVEL_TABLE[data.lectorDTO.level]);
            //设置监听器
            lectorWrapper.getView().setOnClickListener(TextDetailClickListener.create(this));
            // The checked-change listener is registered before setChecked below, so the initial
            // follow state also passes through it.
            lectorWrapper.concern.setOnCheckedChangeListener(TextDetailCheckedListener.create(this));

            //设置关注按钮的初始数据
            lectorWrapper.concern.setChecked(data.lectorDTO.hadFollowed);
            // The wrapper is passed along so the follow handler can set the checkbox back when its
            // request fails.
            lectorWrapper.concern.setOnClickListener(TextDetailLectorClickListener.create(this, lectorWrapper));
        }
        // bindPageData hides the related list and sets the initial checkbox states before
        // bindListeners attaches the click handlers; loadRelatedCourses may show the list later.
        bindPageData();
        bindListeners();
        loadRelatedCourses();
    }

    void openLecturerInfo() {
        // Opens the lecturer profile for the current lectorId; this needs data.lectorDTO, which
        // applyData only wires up when it is present.
        Intent intent = LearningLecturerInfoActivity.makeInvokeIntent(getContext(), data.lectorDTO.lectorId);
        getContext().startActivity(intent);
    }

    void setConcernButtonState(CompoundButton button, boolean isConcerned) {
        // Checked shows grey text with a tick drawable; unchecked shows the highlight colour and
        // passes 0 as the left drawable id.
        if (isConcerned) {
            button.setText("\u5df2\u5173\u6ce8");
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.learn_text_gray));
            TVUtils.setLeftDrawable(button, R.drawable.video_gray_tick);
        } else {
            button.setText("\u5173\u6ce8");
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.learn_orange_hightlight));
            TVUtils.setLeftDrawable(button, 0);
        }
    }

    /**
     * The checkbox state after the click picks the direction: checked sends a follow request,
     * unchecked a cancel request, each keyed by lectorId. On success hadFollowed takes the new
     * state. On failure hadFollowed is restored and the box is set back, which fires the
     * checked-change listener again.
     */
    void onConcernClick(final CourseDetailLectorWrapper lectorWrapper, final View view){
        CheckBox checkBox=(CheckBox) view;
        if(checkBox.isChecked()){
            KeplerUtWidget.utWidget(view.getContext(), "Concern");
            LectorFollowRequest request=new LectorFollowRequest();
            request.lectorId=data.lectorDTO.lectorId;
            KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    // System errors reuse onError, so they get the same rollback.
                    onError(i,mtopResponse,o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    data.lectorDTO.hadFollowed=true;
                    Toast.makeText(getContext(),"\u5173\u6ce8\u8bb2\u5e08\u6210\u529f",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    data.lectorDTO.hadFollowed=false;
                    Toast.makeText(getContext(), "\u5173\u6ce8\u8bb2\u5e08\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
                    // Unchecking the box puts it back in line with hadFollowed after a failed
                    // follow.
                    lectorWrapper.concern.setChecked(false);
                }
            }).startRequest();
        }else{
            KeplerUtWidget.utWidget(view.getContext(), "CancelConcern");
            LectorCancelfollowRequest request=new LectorCancelfollowRequest();
            request.lectorId=data.lectorDTO.lectorId;
            KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    data.lectorDTO.hadFollowed=false;
                    Toast.makeText(getContext(), "\u53d6\u6d88\u5173\u6ce8\u8bb2\u5e08\u6210\u529f", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    data.lectorDTO.hadFollowed=true;
                    Toast.makeText(getContext(), "\u53d6\u6d88\u5173\u6ce8\u8bb2\u5e08\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
                    // Re-checking the box puts it back in line with hadFollowed after a failed
                    // cancel.
                    lectorWrapper.concern.setChecked(true);
                }
            }).startRequest();
        }
    }

    private void bindPageData() {
        // setCoursesVisibility(GONE) keeps the related list hidden unless loadRelatedCourses
        // succeeds.
        page.setTitle(data.videoName).setLecturerName(data.lectorName).setUpdateTime(data.updateTime)
                .setPvCount(String.valueOf(data.replayCount)).setLikeCount(String.valueOf(data.zanCount))
                .setFavCount(String.valueOf(data.collectCount)).setCoursesVisibility(View.GONE);

        // These states come from the server flags and are set before bindListeners runs, so no
        // click handler reacts to them.
        page.like.setChecked(data.hadZan);
        page.fav.setChecked(data.hadCollected);

        // The content layout is inflated into the page first, so the ContentWrapper can find its
        // description and rich-text views in it.
        ContentWrapper wrapper = new ContentWrapper(page.setContentView(R.layout.cell_article_detail_content).getContentView());
        wrapper.descView.setText(data.desc);
        wrapper.loadHtml(data.content);
    }

    private void bindListeners() {
        // The handlers below are package-private, so listener classes in this package can reach
        // them.
        page.setFavOnclickListener(TextDetailCollapseListener.create(this));
        page.setLikeOnclickListener(TextDetailSecondClickListener.create(this));
        page.setShareOnClickListener(TextDetailFirstClickListener.create(this));
    }

    /**
     * Example: with collectCount 10, checking the box sends the collect request, then sets
     * hadCollected and shows 11; if that request fails, onError shows 10 again and unchecks the
     * box. Unchecking mirrors this: 10 becomes 9, and a failure restores 10 and re-checks the box.
     * objectType 2 is sent in both directions along with videoId and bizType.
     */
    void onFavClick(View button) {
        CheckBox checkBox = (CheckBox) button;
        if (checkBox.isChecked()) {
            CourseCollectRequest request = new CourseCollectRequest();
            request.objectType = 2L;
            request.objectId = data.videoId;
            request.bizType = data.bizType;
            KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    // System errors fall through to onError, so they undo the local change as
                    // well.
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    Toast.makeText(getContext(), "\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    Toast.makeText(getContext(), "\u6536\u85cf\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
                    TextDetailWrapper.this.data.collectCount--;
                    TextDetailWrapper.this.data.hadCollected = false;
                    TextDetailWrapper.this.page.setFavCount(String.valueOf(TextDetailWrapper.this.data.collectCount));
                    TextDetailWrapper.this.page.fav.setChecked(TextDetailWrapper.this.data.hadCollected);
                }
            }).startRequest();

            // optimistic update, rolled back in onError
            data.collectCount += 1;
            data.hadCollected = true;
            page.setFavCount(String.valueOf(data.collectCount));

        } else {
            CourseCancelcollectRequest request = new CourseCancelcollectRequest();
            request.objectType = 2L;
            request.objectId = data.videoId;
            request.bizType = data.bizType;
            KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    // System errors fall through to onError, which re-adds the count and re-checks
                    // the box.
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    Toast.makeText(getContext(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    Toast.makeText(getContext(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
                    TextDetailWrapper.this.data.collectCount++;
                    TextDetailWrapper.this.data.hadCollected = true;
                    TextDetailWrapper.this.page.setFavCount(String.valueOf(TextDetailWrapper.this.data.collectCount));
                    TextDetailWrapper.this.page.fav.setChecked(TextDetailWrapper.this.data.hadCollected);

                }
            }).startRequest();

            // optimistic update, rolled back in onError
            data.collectCount -= 1;
            data.hadCollected = false;
            page.setFavCount(String.valueOf(data.collectCount));
        }
    }

    /**
     * Like and unlike register no listener, so the local zanCount change stands whatever the
     * request outcome; for example 5 becomes 6 on checking and returns to 5 on unchecking.
     */
    void onLikeClick(View button) {
        CheckBox checkBox = (CheckBox) button;
        if (checkBox.isChecked()) {
            CollectserviceZanRequest request = new CollectserviceZanRequest();
            request.objectType = 2L;
            request.objectId = data.videoId;
            KPRemoteBusiness.build(request).startRequest();

            data.zanCount++;
            page.setLikeCount(String.valueOf(data.zanCount));
        } else {
            CancelzanRequest request = new CancelzanRequest();
            request.objectType = 2L;
            request.objectId = data.videoId;
            KPRemoteBusiness.build(request).startRequest();

            data.zanCount--;
            page.setLikeCount(String.valueOf(data.zanCount));
        }
    }

    /**
     * Title and content come from the course, and the landing URL is built from videoId through
     * ShareUtils.
     */
    void onShareClick(View button) {
        KeplerUtWidget.utWidget(button.getContext(), "Share");
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.mTitle = data.videoName;
        shareInfo.mContent = data.desc;
        shareInfo.mUrl = ShareUtils.toLandingPageUrl("courses.example/#!/tutorial/detail?id=" + data.videoId);
        // When imgUrl is null or empty, the bundled icon is decoded and sent as a bitmap instead
        // of an image URL.
        if (!TextUtils.isEmpty(data.imgUrl)) {
            shareInfo.mImageUrl = data.imgUrl;
        } else {
            shareInfo.mImageBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon);
        }
        shareInfo.mThumbResId = R.drawable.icon;
        // The context must be an Activity, or this cast throws ClassCastException.
        ShareFramework.getFramework((Activity) getContext()).share(shareInfo);
    }

    /**
     * Related courses are requested by videoId; both error callbacks do nothing, so on failure the
     * list stays hidden.
     */
    private void loadRelatedCourses() {
        FindrelationcourselistRequest request = new FindrelationcourselistRequest();
        request.courseId = data.videoId;
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // The raw response bytes are converted into FindrelationcourselistResponse, and
                // its result list is mapped to LearningCourseBlock entries.
                FindrelationcourselistResponse response = (FindrelationcourselistResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindrelationcourselistResponse.class);
                List<LearningCourseBlock> blockList = LearningCourseBlock.from(response.getData().result);
                // The related courses are shown as a simple list without its last divider, then
                // the section is made visible.
                page.setCourses(SimpleCourseList.create(getContext()).
                        hideLastDivider().
                        setDataSrc(blockList).
                        toLinearLayout());
                page.setCoursesVisibility(View.VISIBLE);

            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
            }
        }).startRequest();
    }

    /**
     * Holds the description and rich-text views of the article content layout; these are the
     * fields the matching ViewBinding class assigns and clears.
     */
    class ContentWrapper extends CellViewHolder {

        @BindView(R.id.learn_detail_desc)
        TextView descView;

        @BindView(R.id.learn_detail_webview)
        LearningRichTextView webView;

        protected ContentWrapper(View view) {
            super(view);
        }

        public void loadHtml(String html) {
            // webView must already be bound, or this call throws NullPointerException.
            webView.loadHtmlBody(html);
        }
    }
}
