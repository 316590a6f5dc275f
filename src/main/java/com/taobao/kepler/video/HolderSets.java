/*
 * Groups the view holders for the video screens: player area, apply bar, live-list row, detail
 * header, detail content, detail footer and lecturer card. Each declares ButterKnife @BindView
 * fields that its matching _ViewBinding class fills. The ClickableHolder subclasses pass tapped
 * views to an inherited mListener when one is set. The detail header and content holders instead
 * bind themselves in their constructors and handle no clicks. Beyond binding,
 * ApplyBarHolder.updateStatus switches which bar sections are visible, and LecturerHolder.setLevel
 * places a level-dependent drawable to the right of the lecturer's name.
 */
package com.taobao.kepler.video;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taobao.kepler.R;
import com.taobao.kepler.video.holder.ClickableHolder;
import com.taobao.kepler.video.player.VideoPlayer;

public class HolderSets {
    public static class VideoPlayerHolder extends ClickableHolder{

        @BindView(R.id.video_view_play)
        public ImageView mPlay;
        @BindView(R.id.detail_video_cover)
        public ImageView mCover;

        @BindView(R.id.player_content)
        public FrameLayout mContent;

        public VideoPlayer mPlayer;
        public String mVideoUrl;


        public VideoPlayerHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only video_view_play is wired to this method. The tap is passed on only when a listener
         * has been set; otherwise it is dropped.
         */
        @OnClick(R.id.video_view_play)
        public void onClick(View view){
            if (mListener != null) {
                mListener.onClick(view);
            }
        }
    }

    /**
     * Bar with sections liveEnd, liveDoing and videoApplySucAll plus two alternative apply
     * buttons, applyBtn and applyBtnV2, whose visibility updateStatus sets from a status code.
     */
    public static class ApplyBarHolder extends ClickableHolder{

        @BindView(R.id.video_live_end)
        public ViewGroup liveEnd;

        @BindView(R.id.video_live_end_title)
        public TextView liveEndTitle;

        @BindView(R.id.video_live_doing)
        public ViewGroup liveDoing;

        @BindView(R.id.video_live_apply_time_img)
        public ImageView applyTimeImg;

        @BindView(R.id.video_live_doing_title)
        public TextView liveDoingTitle;

        @BindView(R.id.video_live_apply_btn)
        public ViewGroup applyBtn;

        @BindView(R.id.vido_live_apply_btn_img)
        public ImageView applyBtnImg;

        @BindView(R.id.video_live_apply_btn_text)
        public TextView applyBtnText;

        @BindView(R.id.video_live_apply_btn_v2)
        public ViewGroup applyBtnV2;

        @BindView(R.id.video_live_apply_btn_text_v2)
        public TextView applyBtnTextV2;

        @BindView(R.id.video_apply_suc_all)
        public ViewGroup videoApplySucAll;

        @BindView(R.id.video_live_apply_all)
        public TextView applyAll;

        @BindView(R.id.video_live_apply_suc)
        public TextView applySuc;


        public ApplyBarHolder(View itemView) {
            super(itemView);
        }

        /**
         * All three clickable views share this handler. The receiver tells them apart by the View
         * argument, and taps are dropped while mListener is null.
         */
        @OnClick({R.id.video_live_apply_btn,R.id.video_live_apply_btn_v2,R.id.video_live_apply_suc})
        public void onClick(View view){
            if (mListener != null) {
                mListener.onClick(view);
            }
        }

        /**
         * Maps status to visibility. 0 shows only liveEnd. 1, 2 and 3 all show liveDoing and then
         * show applyBtn, applyBtnV2 or videoApplySucAll respectively. Any other value changes
         * nothing, so the previous state stays on screen.
         */
        public void updateStatus(int status){
            // Status 0 does not touch applyBtn or applyBtnV2, so they keep the visibility set by
            // the last call.
            if (0 == status){
                liveEnd.setVisibility(View.VISIBLE);
                liveDoing.setVisibility(View.GONE);
                videoApplySucAll.setVisibility(View.GONE);
            }else if (1 == status){
                liveEnd.setVisibility(View.GONE);
                liveDoing.setVisibility(View.VISIBLE);
                applyBtn.setVisibility(View.VISIBLE);
                applyBtnV2.setVisibility(View.GONE);
                videoApplySucAll.setVisibility(View.GONE);
            }else if (2 == status){
                liveEnd.setVisibility(View.GONE);
                liveDoing.setVisibility(View.VISIBLE);
                applyBtn.setVisibility(View.GONE);
                applyBtnV2.setVisibility(View.VISIBLE);
                videoApplySucAll.setVisibility(View.GONE);
            }else if (3 == status){
                liveEnd.setVisibility(View.GONE);
                liveDoing.setVisibility(View.VISIBLE);
                applyBtn.setVisibility(View.GONE);
                applyBtnV2.setVisibility(View.GONE);
                videoApplySucAll.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * List row holder. itemBodyLeft, itemBodyRight, itemHeader, itemBody and videoStatusDesc are
     * declared as plain View, so the binding stores them without a cast.
     */
    public static class VideoLiveListItemHolder extends ClickableHolder{
        @BindView(R.id.item_body_left)
        public View itemBodyLeft;

        @BindView(R.id.item_body_right)
        public View itemBodyRight;

        @BindView(R.id.itemHeader)
        public View itemHeader;

        @BindView(R.id.itemBody)
        public View itemBody;

        @BindView(R.id.course_status_btn)
        public ImageView statusBtn;

        @BindView(R.id.course_status_desc)
        public TextView statusDesc;

        @BindView(R.id.course_apply_count)
        public TextView applyCount;

        @BindView(R.id.video_status_desc)
        public View videoStatusDesc;

        @BindView(R.id.course_apply_btn)
        public TextView applyBtn;

        @BindView(R.id.video_course_title)
        public TextView courseTitle;

        @BindView(R.id.video_courese_lector)
        public TextView courseLector;

        @BindView(R.id.video_course_begintime)
        public TextView courseTime;

        @BindView(R.id.course_header_tag)
        public ImageView headerTag;

        @BindView(R.id.course_header_date)
        public TextView headerDate;

        @BindView(R.id.video_live_replay)
        public TextView videoReply;


        public VideoLiveListItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * Clicks on item_body_right, course_apply_btn and video_live_replay all arrive here with
         * the tapped View, and nothing is forwarded until mListener is set.
         */
        @OnClick({R.id.item_body_right,R.id.course_apply_btn,R.id.video_live_replay})
        public void onClick(View view){
            if (mListener != null) {
                mListener.onClick(view);
            }
        }

    }

    /**
     * Not a ClickableHolder: it binds itself from rootView in the constructor and has no click
     * handling.
     */
    public static class VideoDetailContentHolder{

        @BindView(R.id.video_detail_course_desc)
        public TextView courseDesc;


        public VideoDetailContentHolder(View rootView) {
            // ButterKnife.bind runs the matching binding, which throws if video_detail_course_desc
            // is missing under rootView or is not a TextView.
            ButterKnife.bind(this,rootView);
        }
    }

    /**
     * Like the content holder, it binds its four TextViews in the constructor and handles no
     * clicks.
     */
    public static class VideoDetailHeaderHolder{

        @BindView(R.id.learn_detail_title)
        public TextView title;

        @BindView(R.id.learn_detail_lecturer)
        public TextView lecturer;

        @BindView(R.id.learn_detail_time)
        public TextView time;

        @BindView(R.id.learn_detail_pv)
        public TextView pv;


        public VideoDetailHeaderHolder(View rootView) {
            ButterKnife.bind(this,rootView);
        }
    }


    public static class VideoDetailFooterHolder extends ClickableHolder{

        @BindView(R.id.learn_detail_like)
        public TextView like;

        @BindView(R.id.learn_detail_fav)
        public TextView fav;

        /** Set by the old-API unbinder (learn_detail_share). */
        public TextView share;

        public VideoDetailFooterHolder(View view){
            super(view);
        }

        /**
         * Only like and fav are routed here, and the View is forwarded as is when mListener is
         * set.
         */
        @OnClick({R.id.learn_detail_like, R.id.learn_detail_fav})
        public void onClick(final View view) {
            if (mListener != null) {
                mListener.onClick(view);
            }
        }
    }

    /**
     * Lecturer card: only lectureConcern is clickable, and setLevel decorates lecturerName.
     */
    public static class LecturerHolder extends ClickableHolder{
        @BindView(R.id.learn_lecturer_photo)
        public ImageView lecturer_photo;

        @BindView(R.id.learn_lecturer_body)
        public ViewGroup lectureBody;

        @BindView(R.id.learn_lecturer_name)
        public TextView lecturerName;

        @BindView(R.id.learn_lecturer_activity)
        public TextView lectureCourse;

        @BindView(R.id.learn_lecturer_concern)
        public TextView lectureConcern;


        public LecturerHolder(View view){
            super(view);
        }

        /**
         * Taps on lectureConcern are passed on only when mListener is set.
         */
        @OnClick(R.id.learn_lecturer_concern)
        public void onClick(View view){
            if (mListener != null) {
                mListener.onClick(view);
            }
        }

        /**
         * Levels 1 to 4 put the gold, silver, bronze or potential drawable at its intrinsic size
         * in the right-hand compound slot of lecturerName. Any other level, including 0 or a
         * negative value, clears all four slots. For example, setLevel(2) loads
         * learning_lecturer_silver from lecturerName's context and places it right of the text,
         * replacing whatever was there.
         */
        public void setLevel(int level){
            switch (level){
                case 1:
                    // Every branch passes null for left, top and bottom, so any drawables already
                    // in those slots are removed as well.
                    lecturerName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(lecturerName.getContext(), R.drawable.learning_lecturer_gold), null);
                    break;
                case 2:
                    lecturerName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(lecturerName.getContext(), R.drawable.learning_lecturer_silver), null);
                    break;
                case 3:
                    lecturerName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(lecturerName.getContext(), R.drawable.learning_lecturer_bronze), null);
                    break;
                case 4:
                    lecturerName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(lecturerName.getContext(), R.drawable.learning_lecturer_potential), null);
                    break;
                default:
                    lecturerName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }
        }
    }
}
