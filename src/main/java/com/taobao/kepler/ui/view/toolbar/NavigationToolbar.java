/*
 * A toolbar for native screens with a title, a back button that can show a back or a close icon, a
 * text action, a confirm image and a second right image button. The constructor binds the views,
 * loads both back-button drawables once, and attaches click listeners to the title, the back
 * button and the text action. The handlers at the end forward clicks to the
 * NavigationActionListener if one is set. initToolbar gives the usual setup: the title, a hidden
 * text action, status-bar padding, and a back action that finishes the host Activity.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.taobao.kepler.common.R2;

import app.resources.DrawableIds;
import app.resources2.LayoutIds;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NavigationToolbar extends BaseToolbar {
  /**
   * Loaded once in the constructor, so switching modes does not reload resources.
   */
  private final Drawable gobackDrawable;
  private final Drawable closeDrawable;
  @BindView(R2.id.toolbar_go_back)
  public ImageView imgGoBack;
  @BindView(2150)
  public ImageView rightBtn2;
  @BindView(2147)
  public ImageView confirm;
  @BindView(R2.id.toolbar_title)
  public TextView tvTitle;
  @BindView(2141)
  public TextView tvAction;

  public NavigationToolbar(Context context) {
    this(context, null);
  }

  @Override
  public void setTitle(String title) {
    tvTitle.setText(title);
  }

  public void setAssistActionName(String action) {
    tvAction.setText(action);
  }

  /**
   * The colour is a packed ARGB int, not a resource id.
   */
  public void setAssistActionName(String action, @ColorInt int textColor) {
    tvAction.setText(action);
    tvAction.setTextColor(textColor);
  }

  public void showAssistAction() {
    tvAction.setVisibility(View.VISIBLE);
  }

  public void hideAssistAction() {
    tvAction.setVisibility(View.GONE);
  }

  /**
   * Shows the confirm image and gives it a listener from NavigationToolbarRightImgListener.
   * closeRightImgMode hides it and drops that listener.
   */
  public void openRightImgMode() {
    confirm.setVisibility(View.VISIBLE);
    confirm.setOnClickListener(NavigationToolbarRightImgListener.create(this));
  }

  public void closeRightImgMode() {
    confirm.setVisibility(View.GONE);
    confirm.setOnClickListener(null);
  }

  public void setRightImgDrawable(int drawable) {
    // Expects a drawable resource id, which ContextCompat resolves for the current theme.
    Drawable right = ContextCompat.getDrawable(getContext(), drawable);
    confirm.setImageDrawable(right);
  }

  public void setRightBtn2ClickListener(OnClickListener listener) {
    rightBtn2.setOnClickListener(listener);
  }

  public void setRightBtn2Drawable(int drawable) {
    // A resource id of 0 hides the button instead of loading anything.
    if (drawable != 0) {
      Drawable right = ContextCompat.getDrawable(getContext(), drawable);
      rightBtn2.setImageDrawable(right);
      rightBtn2.setVisibility(View.VISIBLE);
    } else {
      rightBtn2.setVisibility(View.GONE);
    }
  }

  public void setOnToolbarActionListener(NavigationActionListener actionListener) {
    // Replaces any earlier listener, including the one that initBackListener installs.
    onToolbarActionListener = actionListener;
  }

  public void setGoBackMode() {
    // Only the icon changes here, and the click handling stays as it is.
    imgGoBack.setImageDrawable(gobackDrawable);
  }

  public void setCloseMode() {
    imgGoBack.setImageDrawable(closeDrawable);
  }

  private NavigationActionListener onToolbarActionListener;

  public NavigationToolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NavigationToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(LayoutIds.toolbar_navigation_layout, this));
    gobackDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.action_back);
    closeDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.action_cancel);
    tvTitle.setOnClickListener(NavigationToolbarFirstListener.create(this));

    imgGoBack.setOnClickListener(NavigationToolbarSecondListener.create(this));

    tvAction.setOnClickListener(NavigationToolbarThirdListener.create(this));
  }

  /**
   * initBackListener runs last, so it overrides any action listener set before this call.
   */
  public void initToolbar(String title) {
    setTitle(title);
    hideAssistAction();
    useStatusBarPaddingOnKitkatAbove();
    initBackListener();
  }

  public void initBackListener() {
    setOnToolbarActionListener(new NavigationActionListener() {
      @Override
      public void onGoBackAction() {
        // Finishes only when the toolbar's context is itself an Activity. For any other context
        // the back action does nothing.
        if (getContext() instanceof Activity) {
          ((Activity) getContext()).finish();
        }
      }

      @Override
      public void onAssistAction() {
      }

      @Override
      public void onTitleAction() {

      }

      @Override
      public void onRightImgAction() {

      }
    });
  }

  public interface NavigationActionListener {
    void onGoBackAction();

    void onAssistAction();

    void onTitleAction();

    void onRightImgAction();
  }
  void _lambda$openRightImgMode$17(View v) {
    onRightImgClick(v);
  }

  void _lambda$new$14(View v) {
    onFirstActionClick(v);
  }

  void _lambda$new$15(View v) {
    onSecondActionClick(v);
  }

  void _lambda$new$16(View v) {
    onThirdActionClick(v);
  }

  void onRightImgClick(View v) {
      // Each handler checks the listener at click time, so clicks before
      // setOnToolbarActionListener are dropped.
      if (NavigationToolbar.this.onToolbarActionListener != null) {
        onToolbarActionListener.onRightImgAction();
      }
  }

  void onFirstActionClick(View v) {
      // Maps to onTitleAction.
      if (onToolbarActionListener != null) {
        onToolbarActionListener.onTitleAction();
      }
  }

  void onSecondActionClick(View v) {
      // Maps to onGoBackAction.
      if (onToolbarActionListener != null) {
        onToolbarActionListener.onGoBackAction();
      }
  }

  void onThirdActionClick(View v) {
      // Maps to onAssistAction.
      if (onToolbarActionListener != null) {
        onToolbarActionListener.onAssistAction();
      }
  }

}
