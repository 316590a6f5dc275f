/*
 * Fills a course article detail page from a GetcoursedetailbyidResponseData and wires up its
 * buttons. create inflates a LearningDetailPage and stores it as its root view's tag, so the
 * constructor can get it back. applyData then stores the detail, builds the optional lecturer
 * card, and runs bindContent, bindActions and loadRelatedCourses in that order. The stored detail
 * object is the shared state: click handlers change its follow, collect and like flags and counts,
 * and the follow and collect callbacks undo those changes on failure. The related-course section
 * stays hidden until its request succeeds.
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
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.ui.activity.LearningLecturerInfoActivity;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.LearningRichTextView;
import com.taobao.kepler.utils.TVUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class LearningArticleDetailWrapper extends CellViewHolder {

  /**
   * Shared mutable state: set by applyData and later changed by the click handlers and network
   * callbacks, so the page text and this object must be kept in step.
   */
  GetcoursedetailbyidResponseData courseDetail;
  /**
   * Taken from the root view's tag in the constructor; every binding step writes through it.
   */
  LearningDetailPage page;

  /**
   * Holder for the article body layout; its fields are bound by LearningArticleContentBinding.
   */
  class ContentWrapper extends CellViewHolder {

    @BindView(R.id.learn_detail_webview)
    LearningRichTextView webView;

    @BindView(R.id.learn_detail_desc)
    TextView descView;

    protected ContentWrapper(View view) {
      super(view);
    }

    /**
     * Renders the HTML body in the rich-text view; courseDetail.content is passed in unchanged.
     */
    public void loadBody(String body) {
      webView.loadHtmlBody(body);
    }

  }

  protected LearningArticleDetailWrapper(View view) {
    super(view);
    // Requires the view's tag to be a LearningDetailPage, as create sets it; any other tag makes
    // this cast throw.
    page = (LearningDetailPage)view.getTag();
  }

  /**
   * Must run before any click handler fires, because every handler reads this.courseDetail. The
   * lecturer card is built only when lectorDTO is present.
   */
  public void applyData(GetcoursedetailbyidResponseData courseDetail) {

    this.courseDetail = courseDetail;

    if (this.courseDetail.lectorDTO != null) {
      final CourseDetailLectorWrapper lectorWrapper = new CourseDetailLectorWrapper(page.setLecturer(R.layout.cell_detail_lecturer).getLecturerView());
      lectorWrapper.setImageUrl(courseDetail.lectorDTO.avatar)
          .setName(courseDetail.lectorDTO.lectorName)
          .setCourseAndClickNum(Integer.toString(courseDetail.lectorDTO.courseCount), Integer.toString(courseDetail.lectorDTO.clickCount));

      page.lecturerFrame.setVisibility(View.VISIBLE);
      // level is used directly as an array index, so it must lie within LEVEL_TABLE's bounds or
      // the access throws.
      lectorWrapper.setLevel(CourseDetailLectorWrapper.LEVEL_TABLE[this.courseDetail.lectorDTO.level]);

        // 查看讲师信息
      lectorWrapper.getView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = LearningLecturerInfoActivity.makeInvokeIntent(getContext(), LearningArticleDetailWrapper.this.courseDetail.lectorDTO.lectorId);
          getContext().startActivity(intent);
        }
      });

        // 关注讲师
      lectorWrapper.concern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            buttonView.setText("已关注");
            buttonView.setTextColor(ContextCompat.getColor(getContext(), R.color.learn_text_gray));
            TVUtils.setLeftDrawable(buttonView, R.drawable.video_gray_tick);
          } else {
            buttonView.setText("关注");
            buttonView.setTextColor(ContextCompat.getColor(getContext(), R.color.learn_orange_hightlight));
            TVUtils.setLeftDrawable(buttonView, 0);
          }
        }
      });
      lectorWrapper.concern.setChecked(this.courseDetail.lectorDTO.hadFollowed);
      // The server calls are made here, not in the change listener, so programmatic setChecked
      // calls, such as the rollbacks below, restyle the button without sending new requests.
      lectorWrapper.concern.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {

          // CompoundButton toggles before it calls onClick, so isChecked is the state the user
          // just asked for: checked means follow.
          if (((CheckBox) view).isChecked()) { // 关注讲师
            KeplerUtWidget.utWidget(view.getContext(), "Concern");
            LectorFollowRequest request = new LectorFollowRequest();
            request.lectorId = LearningArticleDetailWrapper.this.courseDetail.lectorDTO.lectorId;
            KPRemoteBusiness.build(request)
                .registeListener(new IRemoteBaseListener() {
                  @Override
                  public void onSystemError(int code, MtopResponse response, Object handler) {
                    // System errors go through onError, so both failure kinds get the same
                    // rollback.
                    onError(code, response, handler);
                  }

                  @Override
                  public void onSuccess(int code, MtopResponse response, BaseOutDo data, Object handler) {
                    LearningArticleDetailWrapper.this.courseDetail.lectorDTO.hadFollowed = true;
                    Toast.makeText(getContext(), "关注讲师成功", Toast.LENGTH_SHORT).show();
                  }

                  @Override
                  public void onError(int code, MtopResponse response, Object handler) {
                    LearningArticleDetailWrapper.this.courseDetail.lectorDTO.hadFollowed = false;
                    Toast.makeText(getContext(), "关注讲师失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    // Unchecks the box to match the reverted flag; only the change listener fires,
                    // so the button turns orange again and no request is sent.
                    lectorWrapper.concern.setChecked(false);
                  }
                }).startRequest();
          } else { // 取消关注
            KeplerUtWidget.utWidget(view.getContext(), "CancelConcern");
            LectorCancelfollowRequest request = new LectorCancelfollowRequest();
            request.lectorId = LearningArticleDetailWrapper.this.courseDetail.lectorDTO.lectorId;
            KPRemoteBusiness.build(request)
                .registeListener(new IRemoteBaseListener() {
                  @Override
                  public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                  }

                  @Override
                  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    LearningArticleDetailWrapper.this.courseDetail.lectorDTO.hadFollowed = false;
                    Toast.makeText(getContext(), "取消关注讲师成功", Toast.LENGTH_SHORT).show();
                  }

                  @Override
                  public void onError(int i, MtopResponse mtopResponse, Object o) {
                    LearningArticleDetailWrapper.this.courseDetail.lectorDTO.hadFollowed = true;
                    Toast.makeText(getContext(), "取消关注讲师失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    // Mirror of the follow rollback: the box is re-checked and shown as followed
                    // again.
                    lectorWrapper.concern.setChecked(true);
                  }
                }).startRequest();
          }
        }
      });
    }

    // bindContent runs before loadRelatedCourses because it hides the course section, which only a
    // successful related-course response shows again.
    bindContent();
    bindActions();
    loadRelatedCourses();
  }

  private void bindContent() {
    // Counts are turned into text here; later handlers rewrite the same labels from the changed
    // courseDetail fields.
    page.setTitle(courseDetail.videoName)
        .setLecturerName(courseDetail.lectorName)
        .setUpdateTime(courseDetail.updateTime)
        .setPvCount(String.valueOf(courseDetail.replayCount))
        .setLikeCount(String.valueOf(courseDetail.zanCount))
        .setFavCount(String.valueOf(courseDetail.collectCount))
        .setCoursesVisibility(View.GONE);
    // Restores the like and collect states from the server without attaching actions; bindActions
    // does that next.
    page.like.setChecked(courseDetail.hadZan);
    page.fav.setChecked(courseDetail.hadCollected);

    // Inflates the article layout into the page's content area and binds its views through
    // ContentWrapper.
    ContentWrapper contentWrapper = new ContentWrapper(page.setContentView(R.layout.cell_article_detail_content).getContentView());
    contentWrapper.descView.setText(courseDetail.desc);
    contentWrapper.loadBody(courseDetail.content);
  }

  private void bindActions() {

    page.setFavOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Collect is applied locally right after the request is started. For example, with
        // collectCount 5, checking shows 6; if onError then runs, it goes back to 5 and the box is
        // unchecked.
        if (((CheckBox) view).isChecked()) {
          CourseCollectRequest request = new CourseCollectRequest();
          request.objectType = 2L;
          request.objectId = courseDetail.videoId;
          request.bizType = courseDetail.bizType;
          KPRemoteBusiness.build(request)
              .registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                  onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                  Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                  Toast.makeText(getContext(), "收藏失败，请稍后再试", Toast.LENGTH_SHORT).show();
                  // Undoes the local increment from below and resyncs both the label and the
                  // checkbox.
                  courseDetail.collectCount--;
                  courseDetail.hadCollected = false;
                  page.setFavCount(String.valueOf(courseDetail.collectCount));
                  page.fav.setChecked(courseDetail.hadCollected);
                }
              }).startRequest();
          courseDetail.collectCount++;
          courseDetail.hadCollected = true;
          page.setFavCount(String.valueOf(courseDetail.collectCount));
        } else {
          CourseCancelcollectRequest request = new CourseCancelcollectRequest();
          request.objectType = 2L;
          request.objectId = courseDetail.videoId;
          request.bizType = courseDetail.bizType;
          KPRemoteBusiness.build(request)
              .registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                  onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                  Toast.makeText(getContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                  Toast.makeText(getContext(), "取消收藏失败，请稍后再试", Toast.LENGTH_SHORT).show();
                  // Undoes the local decrement: the count goes back up and the box is re-checked.
                  courseDetail.collectCount++;
                  courseDetail.hadCollected = true;
                  page.setFavCount(String.valueOf(courseDetail.collectCount));
                  page.fav.setChecked(courseDetail.hadCollected);
                }
              }).startRequest();
          courseDetail.collectCount--;
          courseDetail.hadCollected = false;
          page.setFavCount(String.valueOf(courseDetail.collectCount));
        }
      }
    });

    page.setLikeOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Like requests are sent with no listener, so the count shown follows the checkbox
        // whatever the server replies; one tap moves zanCount by exactly one either way.
        if (((CheckBox) view).isChecked()) {
          CollectserviceZanRequest request = new CollectserviceZanRequest();
          request.objectType = 2L;
          request.objectId = courseDetail.videoId;
          KPRemoteBusiness.build(request).startRequest();
          courseDetail.zanCount++;
          page.setLikeCount(String.valueOf(courseDetail.zanCount));
        } else {
          CancelzanRequest request = new CancelzanRequest();
          request.objectType = 2L;
          request.objectId = courseDetail.videoId;
          KPRemoteBusiness.build(request).startRequest();
          courseDetail.zanCount--;
          page.setLikeCount(String.valueOf(courseDetail.zanCount));
        }
      }
    });

    page.setShareOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        KeplerUtWidget.utWidget(v.getContext(), "Share");

        ShareInfo info = new ShareInfo();
        info.mTitle = courseDetail.videoName;
        info.mContent = courseDetail.desc;
        // The share link is built from the fixed path plus videoId and then passed through
        // ShareUtils.toLandingPageUrl.
        info.mUrl = ShareUtils.toLandingPageUrl("courses.example/#!/tutorial/detail?id=" + courseDetail.videoId);
        // Uses the course image URL when there is one; otherwise the app icon is decoded as the
        // image bitmap.
        if (!TextUtils.isEmpty(courseDetail.imgUrl)) {
          info.mImageUrl = courseDetail.imgUrl;
        } else {
          info.mImageBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon);
        }
        info.mThumbResId = R.drawable.icon;
        // Requires the holder's context to be an Activity; any other context type makes this cast
        // throw.
        ShareFramework.getFramework((Activity) getContext()).share(info);
      }
    });
  }

  /**
   * Fetches courses related to this videoId. Errors are ignored, so on failure the section stays
   * hidden.
   */
  private void loadRelatedCourses() {
    FindrelationcourselistRequest request = new FindrelationcourselistRequest();
    request.courseId = courseDetail.videoId;
    KPRemoteBusiness.build(request)
        .registeListener(new IRemoteBaseListener() {
          @Override
          public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
          }

          @Override
          public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // Parses the raw response bytes into the typed response class and maps its result list
            // to course blocks.
            FindrelationcourselistResponse response = (FindrelationcourselistResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindrelationcourselistResponse.class);
            List<LearningCourseBlock> data = LearningCourseBlock.from(response.getData().result);
            // Builds a linear list with the last divider hidden, puts it in the page, and only
            // then makes the section visible.
            page.setCourses(SimpleCourseList.create(getContext()).hideLastDivider().setDataSrc(data).toLinearLayout());
            page.setCoursesVisibility(View.VISIBLE);
          }

          @Override
          public void onError(int i, MtopResponse mtopResponse, Object o) {

          }
        }).startRequest();
  }

  /**
   * Layout is inflated with a null parent, so the caller must attach the returned view itself.
   */
  public static LearningArticleDetailWrapper create(Context context) {
    LearningDetailPage page = LearningDetailPage.create(LayoutInflater.from(context), null);
    // The page is stored as the view's tag so the constructor can recover it from the view alone.
    page.getView().setTag(page);
    return new LearningArticleDetailWrapper(page.getView());
  }

}
