/*
 * Fills a lecturer share card. loadData takes a lecturer detail response, the upcoming and past
 * course lists and a QR string, and pushes each value into views bound from the layout. The text
 * setters build spans that color a prefix or the numbers, the level index picks a badge drawn to
 * the right of the name, and the QR string is encoded into a bitmap. Each course list is cut down
 * to its first entry and rendered as a generated LinearLayout block, which replaces any block
 * added by an earlier call.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.network.response.GetlectordetailbyidResponseData;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.RoundImageView;

import java.util.List;

public class LecturerShareTemplate extends CellViewHolder {
    @BindView(R.id.learn_lecturer_photo)
    RoundImageView learnLecturerPhoto;
    @BindView(R.id.learn_lecturer_name)
    TextView learnLecturerName;
    @BindView(R.id.learn_lecturer_activity)
    TextView learnLecturerActivity;
    @BindView(R.id.learn_lecturer_skill)
    TextView learnLecturerSkill;
    @BindView(R.id.learn_lecturer_desc)
    TextView learnLecturerDesc;
    @BindView(R.id.learn_lecturer_coming_courses_frame)
    LinearLayout learnLecturerComingCoursesFrame;
    @BindView(R.id.learn_lecturer_courses_history_frame)
    LinearLayout learnLecturerCoursesHistoryFrame;
    @BindView(R.id.qr_scan_to_download_app)
    FrameLayout qrScanToDownloadApp;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.share_qr)
    ImageView shareQr;

    /**
     * Blocks added by the previous setComingCourse and setCoursesHistory calls, kept so the next
     * call can remove them before adding new ones; they stay null until a non-empty list arrives.
     */
    private LinearLayout comingCourseBlock, courseHistoryBlock;
    /**
     * setCourseAndClickNum computes span offsets from the literal segments between the three %s
     * slots, so editing the separators here also means editing the lengths used there.
     */
    private String statsFormat = "%s篇课程 | %s次关注 | %s次点击";

    public LecturerShareTemplate(View itemView) {
        super(itemView);
    }

    /**
     * Passing false inflates with the parent's layout params but leaves attaching the view to the
     * caller.
     */
    public static LecturerShareTemplate create(LayoutInflater inflater, ViewGroup parent) {
        return new LecturerShareTemplate(
                inflater.inflate(R.layout.lecturer_share_template, parent, false));
    }

    public LecturerShareTemplate loadData(GetlectordetailbyidResponseData data, List<MTrainingDTO> comingCourses, List<MTrainingDTO> coursesHistory, String qr) {
        // Each setter returns this, so the calls chain; data.level is used directly as an index
        // into LEVEL_TABLE, with 0 giving UNKNOWN and 1 to 4 giving GOLD to POTENTIAL.
        setName(data.lectorName)
                .setSkill(data.skill)
                .setDesc(data.descr)
                .setCourseAndClickNum(data.courseCount.toString(), data.followCount, data.clickCount.toString())
                .setImageUrl(data.avatar)
                .setLevel(LEVEL_TABLE[data.level]);
        setQrCode(qr);
        // Both lists are trimmed in place to their first element by these calls, so the caller's
        // lists are changed too.
        setComingCourse(comingCourses)
                .setCoursesHistory(coursesHistory);
        return this;
    }

    private void setQrCode(String qr) {
        // The 89 dp size becomes pixels inside createQrBitmap; a null bitmap clears the image
        // view.
        shareQr.setImageBitmap(createQrBitmap(89, qr));
    }

    /**
     * Returns null both when the input is not legal and when any exception is thrown during sizing
     * or encoding.
     */
    private Bitmap createQrBitmap(int dpSize, String qr) {
        try {
            int width = DensityUtils.dp2px(dpSize, getContext());
            qrcode.QrCode matrix = new qrcode.QrCodeInput(width, qr);
            if (matrix.isLegal()) {
                return qrwriter.QrCodeWriter.encodeMa2(matrix);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public LecturerShareTemplate setName(String name) {
        learnLecturerName.setText(name);
        return this;
    }

    public LecturerShareTemplate setSkill(String skill) {
        // A null or empty skill clears the text and hides the row; any other value shows the row
        // again, so a reused view recovers.
        if (TextUtils.isEmpty(skill)) {
            learnLecturerSkill.setText("");
            learnLecturerSkill.setVisibility(View.GONE);
        } else {
            learnLecturerSkill.setVisibility(View.VISIBLE);
            String skillText = "擅长：" + skill;
            SpannableString styledText = new SpannableString(skillText);
            // Colors the three-character prefix
            styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            learnLecturerSkill.setText(styledText);
        }
        return this;
    }

    public LecturerShareTemplate setDesc(String desc) {
        // An empty description only clears the text and leaves the view's visibility as it was,
        // unlike setSkill.
        if (TextUtils.isEmpty(desc)) {
            learnLecturerDesc.setText("");
        } else {
            String descText = "简介：" + desc;
            SpannableString styledText = new SpannableString(descText);
            // Colors the three-character prefix, as in setSkill.
            styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            learnLecturerDesc.setText(styledText);
        }
        return this;
    }

    public LecturerShareTemplate setCourseAndClickNum(String courseCount, Integer followCount, String clickCount) {
        // Missing values are shown as "-", which is one character long and therefore still fits
        // the span arithmetic below.
        courseCount = TextUtils.isEmpty(courseCount) ? "-" : courseCount;
        String followText = followCount == null ? "-" : followCount.toString();
        clickCount = TextUtils.isEmpty(clickCount) ? "-" : clickCount;

        // For example, "12", null and "300" give "12篇课程 | -次关注 | 300次点击"; each separator segment
        // is 6 characters, so the spans cover 0–2, 8–9 and 15–18.
        String text = String.format(statsFormat, courseCount, followText, clickCount);
        SpannableString styledText = new SpannableString(text);
        // Colors each of the three numbers
        styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), 0, courseCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), courseCount.length() + "篇课程 | ".length(), courseCount.length() + "篇课程 | ".length() + followText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), courseCount.length() + "篇课程 | ".length() + followText.length() + "次关注 | ".length(), courseCount.length() + "篇课程 | ".length() + followText.length() + "次关注 | ".length() + clickCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        learnLecturerActivity.setText(styledText);

        return this;
    }

    public LecturerShareTemplate setImageUrl(String url) {
        // The placeholder drawable is shown until Glide delivers the avatar.
        Glide.with(getContext()).load(url)
                .placeholder(R.drawable.learning_lecturer_default_photo)
                .into(learnLecturerPhoto);
        return this;
    }

    public LecturerShareTemplate setLevel(Level level) {
        // UNKNOWN falls to the default branch, which clears every compound drawable so a reused
        // view does not keep an old badge.
        switch (level) {
            case GOLD:
                learnLecturerName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_gold),
                        null);
                break;
            case SILVER:
                learnLecturerName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_silver),
                        null);
                break;
            case BRONZE:
                learnLecturerName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_bronze),
                        null);
                break;
            case POTENTIAL:
                learnLecturerName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_potential),
                        null);
                break;
            default:
                learnLecturerName.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
        }
        return this;
    }

    public LecturerShareTemplate setComingCourse(List<MTrainingDTO> list) {
        // A null or empty list hides both the upcoming frame and the divider.
        if (list == null || list.isEmpty()) {
            learnLecturerComingCoursesFrame.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            // Only the first course is kept.
            MTrainingDTO dto = list.get(0);
            list.clear();
            list.add(dto);
            learnLecturerComingCoursesFrame.setVisibility(View.VISIBLE);
            // Removing the old block first stops repeated loadData calls from stacking blocks in
            // the frame.
            if (comingCourseBlock != null) {
                learnLecturerComingCoursesFrame.removeView(comingCourseBlock);
            }
            comingCourseBlock = ShareTemplateList.create(getContext())
                    .hideLastDivider()
                    .setDataSrc(LearningCourseBlock.from(list))
                    .toLinearLayout();
            learnLecturerComingCoursesFrame.addView(comingCourseBlock);
            // The divider is shown only when there is an upcoming course.
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Same trimming and block replacement as setComingCourse, but with SimpleCourseList, and the
     * divider is not touched.
     */
    private LecturerShareTemplate setCoursesHistory(List<MTrainingDTO> list) {
        if (list == null || list.size() <= 0) {
            learnLecturerCoursesHistoryFrame.setVisibility(View.GONE);
        } else {
            MTrainingDTO dto = list.get(0);
            list.clear();
            list.add(dto);
            learnLecturerCoursesHistoryFrame.setVisibility(View.VISIBLE);
            if (courseHistoryBlock != null) {
                learnLecturerCoursesHistoryFrame.removeView(courseHistoryBlock);
            }
            courseHistoryBlock = SimpleCourseList.create(getContext())
                    .hideLastDivider()
                    .setDataSrc(LearningCourseBlock.from(list))
                    .toLinearLayout();
            learnLecturerCoursesHistoryFrame.addView(courseHistoryBlock);
        }
        return this;
    }


    /**
     * The declaration order matches LEVEL_TABLE, so a level's table index equals its ordinal.
     */
    enum Level {
        UNKNOWN,
        GOLD,
        SILVER,
        BRONZE,
        POTENTIAL
    }

    // Indexed by the level number the server returns
    public static final Level[] LEVEL_TABLE = new Level[]{
            Level.UNKNOWN,
            Level.GOLD,
            Level.SILVER,
            Level.BRONZE,
            Level.POTENTIAL
    };
}
