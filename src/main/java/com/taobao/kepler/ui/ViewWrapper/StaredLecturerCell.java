/*
 * Fills one lecturer row: photo, name with a level badge, a highlighted skill line, a
 * course-and-click or course-and-follow count line, an optional embedded course entry, and a
 * divider. Each setter writes one part of the bound views and returns this, so calls can be
 * chained in any order for each bind. The count setters replace missing or non-numeric input with
 * 0 and colour only the numbers. setNewCoures keeps a reference to the last course view so a later
 * call can remove it.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.ui.model.LearningCourseBlock;

import java.util.Arrays;

public class StaredLecturerCell extends CellViewHolder {

    @BindView(R.id.learn_lecturer_photo)
    ImageView photo;

    @BindView(R.id.learn_lecturer_name)
    TextView name;

    @BindView(R.id.learn_lecturer_desc)
    TextView desc;

    @BindView(R.id.learn_lecturer_new_frame)
    LinearLayout coursesFrame;

    @BindView(R.id.learn_lecturer_activity)
    TextView active;

    @BindView(R.id.divider)
    View divider;

    /**
     * Both formats share the "篇课程 | " separator, and the span offsets below depend on it. Changing
     * either format string means changing those offsets.
     */
    private String clickNumFormat = "%s篇课程 | %s次点击";

    private String favNumFormat = "%s篇课程 | %s次关注";

    /**
     * Course view recorded by the last setNewCoures call and removed before the next call adds
     * another.
     */
    private View courseView;

    /**
     * LEVEL_TABLE lists these constants in declaration order, so index n maps to the nth constant;
     * for example, 1 maps to GOLD.
     */
    public enum Level {
        UNKNOWN,
        GOLD,
        SILVER,
        BRONZE,
        POTENTIAL;
    }

    public StaredLecturerCell(View view) {
        super(view);
    }

    public StaredLecturerCell setName(String name) {
        this.name.setText(name);
        return this;
    }

    public StaredLecturerCell setSkill(String skill) {
        // A null or empty skill hides the line and clears its text, so a reused row shows no stale
        // skill.
        if (TextUtils.isEmpty(skill)) {
            desc.setText("");
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.VISIBLE);
            skill = "擅长：" + skill;
            SpannableString spannableString = new SpannableString(skill);
            // Only the prefix is coloured: the span covers its three characters, 0 to 3.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), 0, "擅长：".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            desc.setText(spannableString);
        }
        return this;
    }

    public StaredLecturerCell setCourseAndClickNum(String courseNum, String clickNum) {

        // Example: "12" and "345" give "12篇课程 | 345次点击". The course span covers 0 to 2,
        // clickNumStart is 2 + 6 = 8, and the click span covers 8 to 11. Input such as "-5" or
        // "1.5" fails isDigitsOnly and becomes "0", which keeps the offsets aligned with the
        // formatted text.
        courseNum = TextUtils.isEmpty(courseNum) || !TextUtils.isDigitsOnly(courseNum) ? "0" : courseNum;
        clickNum = TextUtils.isEmpty(clickNum) || !TextUtils.isDigitsOnly(clickNum) ? "0" : clickNum;

        SpannableString activeText = new SpannableString(String.format(clickNumFormat, courseNum, clickNum));

        activeText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), 0, courseNum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int clickNumStart = courseNum.length() + "篇课程 | ".length();
        activeText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), clickNumStart, clickNumStart + clickNum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        this.active.setText(activeText);

        return this;
    }

    public StaredLecturerCell setCourseAndFavNum(String courseNum, String favNum) {

        // Uses the same input cleanup and span offsets as setCourseAndClickNum, with the
        // follow-count format.
        courseNum = TextUtils.isEmpty(courseNum) || !TextUtils.isDigitsOnly(courseNum) ? "0" : courseNum;
        favNum = TextUtils.isEmpty(favNum) || !TextUtils.isDigitsOnly(favNum) ? "0" : favNum;

        SpannableString activeText = new SpannableString(String.format(favNumFormat, courseNum, favNum));
        activeText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), 0, courseNum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int favNumStart = courseNum.length() + "篇课程 | ".length();
        activeText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), favNumStart, favNumStart + favNum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        this.active.setText(activeText);

        return this;
    }

    public StaredLecturerCell setImageUrl(String url) {
        // Shows the default lecturer photo until the image loads.
        Glide.with(getContext()).load(url).placeholder(R.drawable.learning_lecturer_default_photo).into(photo);
        return this;
    }

    public StaredLecturerCell setNewCoures(MTrainingDTO dto) {
        if (dto == null) {
            // A null course hides the frame but leaves any earlier course view inside it.
            coursesFrame.setVisibility(View.GONE);
        } else {
            if (courseView != null) {
                coursesFrame.removeView(courseView);
            }
            coursesFrame.setVisibility(View.VISIBLE);
            // Wraps the single course in a one-element list so the shared course-list builder can
            // render it with no trailing divider.
            TrainingCourseList list = (TrainingCourseList) TrainingCourseList.create(getContext()).hideLastDivider().setDataSrc(LearningCourseBlock.from(Arrays.asList(dto)));
            LinearLayout ll = list.toLinearLayout();
            coursesFrame.addView(ll);
            courseView = list.getView();
        }
        return this;
    }


    /**
     * Looks up a level by index in declaration order: 0 UNKNOWN, 1 GOLD, 2 SILVER, 3 BRONZE, 4
     * POTENTIAL.
     */
    public static final Level[] LEVEL_TABLE = {Level.UNKNOWN, Level.GOLD, Level.SILVER, Level.BRONZE, Level.POTENTIAL};

    /**
     * Sets or clears the badge drawn to the right of the name; UNKNOWN clears it. level must be
     * non-null, because switching on a null enum throws NullPointerException.
     */
    public StaredLecturerCell setLevel(Level level) {
        switch (level) {
            case GOLD:
                name.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_gold), null);
                break;
            case SILVER:
                name.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_silver), null);
                break;
            case BRONZE:
                name.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_bronze), null);
                break;
            case POTENTIAL:
                name.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_potential), null);
                break;
            default:
                name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
        return this;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public StaredLecturerCell setDividerVisibility(int viewStatus) {
        divider.setVisibility(viewStatus);
        return this;
    }

}
