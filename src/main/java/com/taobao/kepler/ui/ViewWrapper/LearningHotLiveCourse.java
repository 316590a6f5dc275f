/*
 * Builds a horizontally scrolling strip of live-course cards, one card per training record. Each
 * card shows a lecturer, a level badge, a course name and a start time split into four digits. A
 * caller inflates the strip with create, then calls bindData. bindData inflates a CourseCard for
 * each item, fills it through applyData and appends it to the container. Each card gets a click
 * listener built from the card and its record, and onTrainingClick opens the live detail screen.
 * The view fields of both types are filled by the matching binding classes.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.ui.activity.MainTabLearningActivity;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.activity.VideoLiveDetailActivity;

import java.util.List;

public class LearningHotLiveCourse extends BaseViewWrapper {
    @BindView(R.id.learn_hot_live_card_scroll)
    HorizontalScrollView scroll;
    @BindView(R.id.learn_hot_live_card_container)
    LinearLayout cardContainer;
    @BindView(R.id.divider)
    View divider;

    protected LearningHotLiveCourse(View view) {
        super(view);
    }

    public static LearningHotLiveCourse create(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching (false), so the caller decides where the strip's root view
        // goes.
        return new LearningHotLiveCourse(inflater.inflate(R.layout.learn_hot_recent_live_courses, container, false));
    }

    /**
     * Takes a View visibility constant such as View.GONE and returns this for chaining.
     */
    public LearningHotLiveCourse setDivideVisibility(int visibility) {
        divider.setVisibility(visibility);
        return this;
    }

    /**
     * Cards are appended after any already in the container, so a second call adds its cards
     * behind the first batch. An empty list adds nothing.
     */
    public LearningHotLiveCourse bindData(List<MTrainingDTO> trainingDTOs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MTrainingDTO item : trainingDTOs) {
            // The container only supplies layout params during inflation; the card is attached
            // explicitly with addView below.
            CourseCard card = CourseCard.create(inflater, cardContainer);
            card.applyData(item);
            cardContainer.addView(card.getView());
        }
        return this;
    }

    public static class CourseCard extends BaseViewWrapper {

        enum Level {
            UNKNOWN,
            GOLD,
            SILVER,
            BRONZE,
            POTENTIAL
        }
        /**
         * Indexed by the lecturer's numeric level: 0 UNKNOWN, 1 GOLD, 2 SILVER, 3 BRONZE, 4
         * POTENTIAL. Valid levels therefore run from 0 to 4.
         */
        public static final Level[] LEVEL_TABLE = new Level[]{
                Level.UNKNOWN,
                Level.GOLD,
                Level.SILVER,
                Level.BRONZE,
                Level.POTENTIAL
        };

        @BindView(R.id.live_course_name)
        TextView courseName;
        @BindView(R.id.live_lecturer_name)
        TextView lectureName;
        @BindView(R.id.live_lecturer_photo)
        ImageView lecturePhoto;

        @BindView(R.id.time_tv_h_1) TextView h1;
        @BindView(R.id.time_tv_h_2) TextView h2;
        @BindView(R.id.time_tv_m_1) TextView m1;
        @BindView(R.id.time_tv_m_2) TextView m2;

        protected CourseCard(View view) {
            super(view);
        }

        public static CourseCard create(LayoutInflater inflater, ViewGroup container) {
            return new CourseCard(inflater.inflate(R.layout.learn_hot_recent_live_courses_card, container, false));
        }

        /**
         * When lectorDTO is null, the name shows "-" and setLevel gets UNKNOWN, which removes any
         * badge.
         */
        public void applyData(MTrainingDTO dto) {
            lectureName.setText(dto.lectorDTO == null ? "-" : dto.lectorDTO.lectorName);
            Glide.with(getContext()).load(dto.lectorDTO == null ? "" : dto.lectorDTO.avatar)
                    .placeholder(R.drawable.learning_lecturer_default_photo)
                    .into(lecturePhoto);
            // For example, level 2 selects SILVER, and setLevel puts the silver drawable to the
            // right of the lecturer name.
            setLevel(dto.lectorDTO == null ? Level.UNKNOWN : LEVEL_TABLE[dto.lectorDTO.level]);
            courseName.setText(dto.trainingName);
            // Hour and minute are split into tens and units digits with / 10 and % 10. For
            // example, 9:05 gives 0, 9, 0, 5, and 14:30 gives 1, 4, 3, 0.
            h1.setText(String.valueOf(dto.beginTimeHour / 10));
            h2.setText(String.valueOf(dto.beginTimeHour % 10));
            m1.setText(String.valueOf(dto.beginTimeMinute / 10));
            m2.setText(String.valueOf(dto.beginTimeMinute % 10));

            // The listener is built from this card and the current record, and each applyData call
            // replaces the previous one.
            getView().setOnClickListener(CourseCardClickListener.create(this, dto));
        }

        /**
         * Starts VideoLiveDetailActivity with the record's id under the "trainingId" extra, then
         * passes the same id as a string to KeplerUtWidget.utWidget under MainTabLearningActivity.
         */
        void onTrainingClick(MTrainingDTO dto) {
            Intent intent = new Intent();
            intent.setClass(getContext(), VideoLiveDetailActivity.class);
            intent.putExtra("trainingId", dto.trainingId);
            getContext().startActivity(intent);
            KeplerUtWidget.utWidget(MainTabLearningActivity.class, "Tuijian_Toda_Live", "直播ID", String.valueOf(dto.trainingId));
        }

        /**
         * Every branch sets the right-hand compound drawable of the lecturer name, so a new level
         * always replaces any earlier badge. UNKNOWN and any other value clear it.
         */
        public void setLevel(Level level) {
            switch (level) {
                case GOLD:
                    lectureName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_gold), null);
                    break;
                case SILVER:
                    lectureName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_silver), null);
                    break;
                case BRONZE:
                    lectureName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_bronze), null);
                    break;
                case POTENTIAL:
                    lectureName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_potential), null);
                    break;
                case UNKNOWN:
                default:
                    lectureName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
