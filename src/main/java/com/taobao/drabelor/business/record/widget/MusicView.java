/*
 * Draws a rounded, translucent music pill: a small note icon and a text label, plus a divider and
 * a close icon that are visible only while a track is shown. The constructor builds the four child
 * views, then initView adds them and calls closeMusic, so the view starts in the empty state.
 * showMusic and closeMusic switch between the two states by changing visibility, text, marquee
 * settings and the label's width and right margin. Taps on the label and on the close icon go to
 * the callback if one is set.
 */
package com.taobao.drabelor.business.record.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.taobao.windvane.util.DPUtil;
import com.taobao.drabelor.business.DrawableIds;

import app.util2.DrawableUtils;

import org.jetbrains.annotations.NotNull;

public final class MusicView extends FrameLayout {
    private boolean mShowMusic = false;

    private MusicViewCallback mCallback;

    public void setCallback(MusicViewCallback callback) {
        mCallback = callback;
    }

    public interface MusicViewCallback {
        void onCloseMusicClick();

        void onAddMusicClick();
    }

    public MusicView(@NonNull Context context) {
        this(context, null);
    }

    public MusicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public MusicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mIcLeft = new ImageView(context);
        mIcClose = new ImageView(context);
        mTextView = new TextView(context);
        mLineView = new View(context);
        // A single line keeps the label to one row so that ellipsizing and the marquee can apply.
        mTextView.setSingleLine();
        initView();
    }

    private final ImageView mIcLeft;

    private final ImageView mIcClose;

    private final TextView mTextView;

    private final View mLineView;

    private void initCloseIconView() {
        int dp10 = DPUtil.dip2px(10);
        LayoutParams layoutParams = new LayoutParams(dp10, dp10);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = DPUtil.dip2px(12);

        addView(mIcClose, layoutParams);

        mIcClose.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onCloseMusicClick();
            }
        });

        mIcClose.setImageResource(DrawableIds.icon_album_close);

        mIcClose.setVisibility(GONE);
    }

    private void initLeftIconView() {
        int dp12 = DPUtil.dip2px(12);

        LayoutParams layoutParams = new LayoutParams(dp12, dp12);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = dp12;

        mIcLeft.setImageResource(DrawableIds.ic_music_small);

        addView(mIcLeft, layoutParams);
    }

    private void initLineView() {
        // A 1 dp divider sits 30 dp from the right edge, just left of the close icon, which is 10
        // dp wide with a 12 dp margin and so spans 12 to 22 dp from the edge.
        LayoutParams layoutParams = new LayoutParams(DPUtil.dip2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = DPUtil.dip2px(30);
        layoutParams.topMargin = DPUtil.dip2px(8);
        layoutParams.bottomMargin = DPUtil.dip2px(8);

        addView(mLineView, layoutParams);

        mLineView.setVisibility(GONE);
    }

    private void initTextView() {
        TextView textView = mTextView;

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(0xFFFFFFFF);
        textView.setText("添加音乐");

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // A 30 dp left margin clears the note icon, which spans 12 to 24 dp from the left edge.
        layoutParams.leftMargin = DPUtil.dip2px(30);
        layoutParams.rightMargin = DPUtil.dip2px(16);

        addView(textView, layoutParams);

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

        // This sets the initial empty state; the label already has layout params here, so its
        // width and margin branch runs too.
        closeMusic();

        setBackground(DrawableUtils.getRoundRect(DPUtil.dip2px(6), Color.parseColor("#7F181818")));
    }

    public void closeMusic() {
        mShowMusic = false;
        mIcClose.setVisibility(GONE);
        mLineView.setVisibility(GONE);
        mTextView.setText("添加音乐");
        mTextView.setFocusable(false);
        mTextView.setFocusableInTouchMode(false);
        // Start ellipsizing with selection off stops any marquee, so a long label drops its
        // beginning instead of scrolling.
        mTextView.setEllipsize(TextUtils.TruncateAt.START);
        mTextView.setSelected(false);

        mTextView.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = mTextView.getLayoutParams();
        // Params are null only before the label is added; after initTextView they are FrameLayout
        // params, so the cast holds.
        if (layoutParams != null) {
            LayoutParams textLayoutParams = (LayoutParams) layoutParams;
            textLayoutParams.rightMargin = DPUtil.dip2px(16);
            textLayoutParams.width = LayoutParams.WRAP_CONTENT;
        }
    }

    public void showMusic(@NotNull String musicName) {
        mShowMusic = true;
        mIcClose.setVisibility(VISIBLE);
        mLineView.setVisibility(VISIBLE);

        // Five ideographic spaces trail the name so that the scrolling text shows a gap before it
        // comes round again.
        mTextView.setText(musicName + "\u3000\u3000\u3000\u3000\u3000");

        mTextView.setFocusable(true);
        mTextView.setFocusableInTouchMode(true);
        // The marquee runs only while the TextView is selected and focusable, hence the calls
        // around this line; a repeat limit of -1 repeats it forever.
        mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTextView.setMarqueeRepeatLimit(-1);
        mTextView.setSelected(true);
        ViewGroup.LayoutParams layoutParams = mTextView.getLayoutParams();
        if (layoutParams != null) {
            LayoutParams textLayoutParams = (LayoutParams) layoutParams;
            // A fixed 80 dp width makes long names scroll, and the 40 dp right margin keeps the
            // label clear of the divider and the close icon.
            textLayoutParams.rightMargin = DPUtil.dip2px(40);
            textLayoutParams.width = DPUtil.dip2px(80);
        }
    }
}
