/*
 * A list row that puts a music-info layout inside itself and fills it from a MusicInfo each time
 * bind is called. The constructor inflates the layout first and then looks up the child views,
 * because bindViews searches inside itemView. bind then sets, in order, the cover image, the tag
 * icon, the choose-button state, the texts, the play or loading indicator and the click handlers.
 * Selection state is animated through MusicEditAnimator. Clicks go to the item and like listeners
 * given at construction.
 */
package evnevia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.ScreenUtils2;
import app.music.LikeClickListener;
import app.music.MusicItemListener;
import app.time.TimeFormatUtils;
import app.util2.DrawableUtils;

import com.taobao.taopai.business.ColorRes;
import com.taobao.taopai.business.DrawableRes;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.preview.view.roundedimageview.RoundedImageView;
import com.taobao.taopai.business.music2.request.list.MusicInfo;

import java.util.List;

import imageload.ImageUrlLoader;

/**
 * Built only from code with its params and listeners, so the lint check about missing standard
 * view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class MusicItemView extends FrameLayout {
    /**
     * View fields are all assigned in bindViews and stay null until it runs.
     */
    public ImageView iconView, likeButton, playButton;
    public RoundedImageView coverView;
    public TextView nameView, anchorView, durationView;
    public View chooseButton;
    public ProgressBar progressBar;
    public MusicEditAnimator musicAnimator;

    /**
     * Root of the inflated row layout and the only child added to this frame.
     */
    public View itemView;
    public DrabelorParams params;
    /**
     * Either listener may be null; every click handler checks before calling.
     */
    public MusicItemListener itemListener;
    public LikeClickListener likeListener;

    /**
     * initLayout must come before bindViews, or the lookups in bindViews would run on a null
     * itemView.
     */
    public MusicItemView(DrabelorParams params, @NonNull Context context, MusicItemListener itemListener, LikeClickListener listener) {
        super(context);
        this.params = params;
        this.itemListener = itemListener;
        this.likeListener = listener;
        initLayout(context);
        bindViews();

    }

    public final void initLayout(@NonNull Context context) {
        // Inflates with no parent, so any layout params on the layout's root are dropped and the
        // margins set below take their place.
        itemView = LayoutInflater.from(context).inflate(LayoutRes2.tp_new_music_info, null, false);
        FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The row fills the width less 15dp on each side, with 16dp above it.
        lp.leftMargin = lp.rightMargin = ScreenUtils2.dpToPx(getContext(), 15);
        lp.topMargin = ScreenUtils2.dpToPx(getContext(), 16);
        addView(itemView, lp);
    }

    /**
     * Can be called again for a recycled row: every part is reset from the new music, and the
     * click handlers are replaced so they capture the new position and item.
     */
    public void bind(int position, MusicInfo music) {
        ImageUrlLoader.setImageUrl(coverView, urlOrDefault(music.logo));
        updateIcons(music);
        updateSelection(music);
        updateText(music);
        updatePlayState(music);
        bindClicks(position, music);
    }

    /**
     * The choose button can only appear for music with a local filePath. When selected, the icon
     * is hidden at once and the edit area expands. When not selected, the icon is shown only after
     * the collapse animation ends. With no filePath the icon is shown right away, with no
     * animation.
     */
    public final void updateSelection(MusicInfo music) {
        String filePath = music.filePath;
        if (!TextUtils.isEmpty(filePath)) {
            if (music.selected) {
                chooseButton.setVisibility(VISIBLE);
                iconView.setVisibility(GONE);
                musicAnimator.expand();
            } else {

                musicAnimator.collapse(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showIcon();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        } else {
            showIcon();
        }
    }

    /**
     * Returns the first entry that is neither null nor empty, or "" when none is; for example ["",
     * "a", "b"] gives "a".
     */
    public final String firstNonEmpty(List<String> urls) {
        for (String url : urls) {
            if (!TextUtils.isEmpty(url))
                return url;
        }
        return "";
    }

    /**
     * Shows the icon even if updateIcons hid it for an empty icon list.
     */
    public final void showIcon() {
        iconView.setVisibility(VISIBLE);
        chooseButton.setVisibility(GONE);
    }

    public final void bindViews() {
        coverView = (RoundedImageView) itemView.findViewById(IdRes2.music_cover);
        playButton = (ImageView) itemView.findViewById(IdRes2.music_play);
        progressBar = (ProgressBar) itemView.findViewById(IdRes2.music_progressbar);
        nameView = (TextView) itemView.findViewById(IdRes2.music_name);
        anchorView = (TextView) itemView.findViewById(IdRes2.music_anchor);
        durationView = (TextView) itemView.findViewById(IdRes2.music_duration);
        likeButton = (ImageView) itemView.findViewById(IdRes2.music_like);
        chooseButton = itemView.findViewById(IdRes2.music_choose_btn);
        iconView = (ImageView) itemView.findViewById(IdRes2.music_icon);
        RoundedImageView coverMask = (RoundedImageView) itemView.findViewById(IdRes2.music_cover_mask);

        // Cover and mask get the same 8dp corner radius so the mask lines up with the image.
        coverView.setCornerRadius(ScreenUtils2.dpToPx(getContext(), 8));
        coverMask.setCornerRadius(ScreenUtils2.dpToPx(getContext(), 8));
        // The choose button gets a clickable rounded background with a 15dp radius, filled with
        // the orange gradient start colour.
        int radius = ScreenUtils2.dpToPx(getContext(), 15);
        int color = getResources().getColor(ColorRes.drabelor_orange_gradient_start);
        chooseButton.setBackgroundDrawable(DrawableUtils.getClickableRoundRectDrawable(radius, color));
        View editLayout = itemView.findViewById(IdRes2.music_edit_layout);
        View textContainer = itemView.findViewById(IdRes2.music_text_container);
        // The animator drives the edit area and the text container that updateSelection expands
        // and collapses.
        musicAnimator = new MusicEditAnimator(getContext(), editLayout, textContainer);
    }

    /**
     * Each handler captures this bind's position and music, so a click reports the item last bound
     * to this row.
     */
    public final void bindClicks(int position, MusicInfo music) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.itemClicked(position, music);
                }
            }
        });
        likeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.onLikeClick(position, music);
                }
            }
        });
        chooseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filePath is checked at click time, so choosing only goes through once the
                // music has been downloaded.
                if (!TextUtils.isEmpty(music.filePath) && itemListener != null) {
                    itemListener.musicSelected(position, music);
                }
            }
        });
    }

    /**
     * Any state other than 0, 1 or 2 changes nothing, so the row keeps whatever indicator it
     * showed before.
     */
    public final void updatePlayState(MusicInfo music) {
        switch (music.state) {
            case 0: // 空闲
                progressBar.setVisibility(GONE);
                playButton.setImageResource(DrawableRes.drabelor_music_select_play);
                playButton.setVisibility(VISIBLE);
                break;
            case 1: // 加载中
                progressBar.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                break;
            case 2: // 播放中
                progressBar.setVisibility(GONE);
                playButton.setImageResource(DrawableRes.drabelor_music_select_pause);
                playButton.setVisibility(VISIBLE);
                break;
        }
    }

    public final void updateText(MusicInfo music) {
        nameView.setText(!TextUtils.isEmpty(music.name) ? music.name : "");
        anchorView.setText(!TextUtils.isEmpty(music.author) ? music.author : "");
        // The duration is divided by 1000 before formatting; for example 185000 is passed as 185.
        durationView.setText(TimeFormatUtils.formatTime(music.duration / 1000L));
        // The like icon shows the collected image when hasLike is true and the uncollected image
        // otherwise.
        likeButton.setImageResource(music.hasLike ? DrawableRes.music_collect : DrawableRes.music_cancel_collect);
    }

    public final void updateIcons(MusicInfo music) {
        // A null or empty list hides the icon; otherwise the icon loads the first usable URL, or
        // "" if none of the entries has one.
        if (music.iconList == null || music.iconList.isEmpty()) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            ImageUrlLoader.setImageUrl(iconView, firstNonEmpty(music.iconList));
        }
    }

    /**
     * A null or empty logo is replaced by a fixed default cover image URL.
     */
    public final String urlOrDefault(String url) {
        return TextUtils.isEmpty(url) ? "https://img.alicdn.com/tfs/TB1G8sCt79l0K4jSZFKXXXFjpXa-165-165.png" : url;
    }
}
