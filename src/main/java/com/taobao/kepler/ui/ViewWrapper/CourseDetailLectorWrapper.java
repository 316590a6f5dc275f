/*
 * Binds one lecturer's details into a list cell: their name, a level badge beside the name, a
 * photo, and a course-count and click-count line with highlighted numbers. Each setter returns the
 * wrapper, so calls can be chained. The view fields must be filled in by the companion binding
 * class before any setter runs. LEVEL_TABLE maps a position to a Level for use by setLevel.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class CourseDetailLectorWrapper extends CellViewHolder {

    @BindView(R.id.learn_lecturer_photo)
    ImageView photo;

    @BindView(R.id.learn_lecturer_name)
    TextView name;

    @BindView(R.id.learn_lecturer_activity)
    TextView active;

    @BindView(R.id.learn_lecturer_concern)
    CheckBox concern;


    /**
     * Two placeholders: course count first, then click count. The span offsets in
     * setCourseAndClickNum depend on the literal text between them.
     */
    private String countFormat = "%s篇课程 | %s次点击";

    public CourseDetailLectorWrapper(View itemView) {
        super(itemView);
    }

    public CourseDetailLectorWrapper setName(String str) {
        Exist.record(Exist.check() ? 1 : 0);
        name.setText(str);
        return this;
    }

    /**
     * Both counts fall back to "0" when null, empty or not all digits. For example, "abc" or "1.5"
     * shows as 0.
     */
    public CourseDetailLectorWrapper setCourseAndClickNum(String num, String click) {
        Exist.record(Exist.check() ? 1 : 0);
        // The emptiness check comes first, so a null count never reaches isDigitsOnly.
        if (TextUtils.isEmpty(num) || (!TextUtils.isDigitsOnly(num))) {
            num = "0";
        }
        if (TextUtils.isEmpty(click) || (!TextUtils.isDigitsOnly(click))) {
            click = "0";
        }

        // Only the two numbers are coloured; the literal words keep the view's own text colour.
        SpannableString sp = new SpannableString(String.format(countFormat,num,click));
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.learn_text_normal)),0,num.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This is the start of the click number. With num "12" and click "305", the prefix is 2
        // characters plus the 6-character separator, so stats is 8 and the second span covers [8,
        // 11).
        int stats = num.length() + "篇课程 | ".length();
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.learn_text_normal)),stats,stats + click.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        active.setText(sp);
        return this;
    }

    /**
     * Shows the placeholder drawable until Glide finishes loading the url.
     */
    public CourseDetailLectorWrapper setImageUrl(String url) {
        Exist.record(Exist.check() ? 1 : 0);
        Glide.with(getContext()).load(url).placeholder(R.drawable.learning_lecturer_default_photo).into(photo);
        return this;
    }

    /**
     * v must not be null, because a switch on a null enum throws NullPointerException. UNKNOWN
     * reaches the default branch, which clears the badge.
     */
    public CourseDetailLectorWrapper setLevel(Level v) {
        Exist.record(Exist.check() ? 1 : 0);
        switch (v) {
            case GOLD:
                // The badge goes in the end (right) slot at its intrinsic size; the other slots
                // are cleared.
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
                name.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
                break;
        }
        return this;
    }

    /**
     * Index 0 is UNKNOWN and indexes 1 to 4 follow the enum's declared order, so each index equals
     * that value's ordinal.
     */
    public static final Level[] LEVEL_TABLE = {
                    Level.UNKNOWN,
                    Level.GOLD,
                    Level.SILVER,
                    Level.BRONZE,
                    Level.POTENTIAL
            };

    public static enum Level {
        UNKNOWN,GOLD,SILVER,BRONZE,POTENTIAL
    }
}
