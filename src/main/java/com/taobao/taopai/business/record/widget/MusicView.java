/*
 * A rounded pill that shows either an add-music prompt or the name of the chosen music. It holds
 * four child views added in a fixed order (left icon, label, close icon, divider) and switches
 * between two states. closeMusic shows the prompt at its natural width with the close icon and
 * divider hidden. showMusic shows the name as an endlessly scrolling marquee in an 80 dp slot,
 * with the close icon and divider visible. Taps on the label and the close icon go to an optional
 * MusicCallback.
 */
package com.taobao.taopai.business.record.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.taobao.windvane.util.DPUtil;
import com.taobao.taopai.business.DrawableRes;

import app.util2.DrawableUtils;

import org.jetbrains.annotations.NotNull;

public final class MusicView extends FrameLayout {

    private boolean mShowMusic = false;

    private final ImageView mIcLeft;

    private final ImageView mIcClose;

    private final TextView mTextView;

    private final View mLineView;

    /**
     * This may stay null. Both click handlers check it, so taps before setCallback do nothing.
     */
    private MusicCallback mCallback;

    public void setCallback(MusicCallback callback) {
        this.mCallback = callback;
    }

    public MusicView(@NonNull Context context) {
        this(context, null);
    }

    public MusicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public MusicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mIcLeft = new ImageView(context);
        mIcClose = new ImageView(context);
        mTextView = new TextView(context);
        mLineView = new View(context);
        mTextView.setSingleLine();
        // initView runs after all four child views exist, because each of its steps adds one of
        // them to this layout.
        initView();
    }

    private void initCloseIconView() {
        int closeIconSize = DPUtil.dip2px(10f);
        LayoutParams params = new LayoutParams(closeIconSize, closeIconSize);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.rightMargin = DPUtil.dip2px(12f);
        addView(mIcClose, params);
        mIcClose.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onCloseMusicClick();
            }
        });

        mIcClose.setImageResource(DrawableRes.icon_album_close);
        mIcClose.setVisibility(GONE);
    }

    private void initLeftIconView() {
        int size = DPUtil.dip2px(12f);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER_VERTICAL;
        // The 12 dp left margin plus the 12 dp icon ends at 24 dp, which is inside the label's 30
        // dp left margin.
        params.leftMargin = size;
        mIcLeft.setImageResource(DrawableRes.ic_music_small);
        addView(mIcLeft, params);
    }

    private void initLineView() {
        LayoutParams lineParams = new LayoutParams(DPUtil.dip2px(1f), LayoutParams.MATCH_PARENT);
        lineParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        lineParams.rightMargin = DPUtil.dip2px(30f);
        lineParams.topMargin = DPUtil.dip2px(8f);
        lineParams.bottomMargin = DPUtil.dip2px(8f);
        addView(mLineView, lineParams);
        mLineView.setVisibility(GONE);
    }

    private void initTextView() {
        TextView textView = mTextView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        textView.setTextColor(Color.WHITE);
        textView.setText("添加音乐");
        LayoutParams paramsTxt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsTxt.gravity = Gravity.CENTER_VERTICAL;
        paramsTxt.leftMargin = DPUtil.dip2px(30f);
        paramsTxt.rightMargin = DPUtil.dip2px(16f);
        addView(textView, paramsTxt);
        textView.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onAddMusicClick();
            }
        });
    }

    private void initView() {
        initLeftIconView();
        initTextView();
        initCloseIconView();
        initLineView();
        // This runs after every child has been added, so the label already has layout parameters
        // and the starting state matches a later closeMusic call.
        closeMusic();

        setBackground(DrawableUtils.getRoundRect(DPUtil.dip2px(6f),
            Color.parseColor("#7F181818")));
    }

    public void closeMusic() {
        mShowMusic = false;
        mIcClose.setVisibility(GONE);
        mLineView.setVisibility(GONE);

        TextView textView = mTextView;
        textView.setText("添加音乐");
        textView.setFocusable(false);
        textView.setFocusableInTouchMode(false);
        textView.setEllipsize(TextUtils.TruncateAt.START);
        textView.setSelected(false);
        LayoutParams params = (LayoutParams) mTextView.getLayoutParams();
        // The width and margin are edited in place on the label's existing parameters.
        if (params != null) {
            params.rightMargin = DPUtil.dip2px(16f);
            params.width = LayoutParams.WRAP_CONTENT;
        }
    }

    public void showMusic(@NotNull String musicName) {
        mShowMusic = true;
        mIcClose.setVisibility(VISIBLE);
        mLineView.setVisibility(VISIBLE);

        TextView textView = mTextView;
        // The trailing ideographic spaces leave a gap between the end of the name and its next
        // pass through the marquee.
        textView.setText(musicName + "\u3000\u3000\u3000\u3000\u3000");
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        // A marquee only scrolls while the TextView is selected and focusable, hence these flags.
        // A repeat limit of -1 scrolls without end.
        textView.setSelected(true);
        LayoutParams params = (LayoutParams) mTextView.getLayoutParams();
        if (params != null) {
            // 40 dp keeps the label clear of the divider, which sits 30 dp from the right edge,
            // and of the close icon, which ends 22 dp from it (12 dp margin plus 10 dp size).
            params.rightMargin = DPUtil.dip2px(40f);
            params.width = DPUtil.dip2px(80f);
        }
    }

    public interface MusicCallback {

        void onCloseMusicClick();

        void onAddMusicClick();
    }

}
