/*
 * A toolbar for web pages built on a data-binding layout. It has a title, a back button, a close
 * button in its own container, a text action, and a row of right-side icon actions loaded from
 * URLs. Each fixed control forwards its click to one ToolbarActionListener, which is read at click
 * time, so setting or clearing it takes effect at once. The close and text actions start hidden
 * and change through their show and hide methods.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.resources2.LayoutIds;

import com.bumptech.glide.Glide;
import com.taobao.kepler.common.databinding.ToolbarH5LayoutBinding;
import com.taobao.kepler.utils.DensityUtils;

public class H5Toolbar extends BaseToolbar {
  private final ToolbarH5LayoutBinding viewBinding;
  TextView tvTitle;
  ImageView imgGoBack;
  View closeContainer;
  ImageView close;
  TextView tvAction;

  public H5Toolbar(Context context) {
    this(context, null);
  }

  public TextView getTvAction() {
    // Returns the bound view itself, so callers can restyle it directly.
    return viewBinding.toolbarAction;
  }

  public interface ToolbarActionListener {
    void onGoBackAction();

    void onAssistAction();

    void onTitleAction();

    void onCloseAction();
  }

  @Override
  public void setTitle(String title) {
    viewBinding.toolbarTitle.setText(title);
  }

  public void setAssitActionName(String action) {
    viewBinding.toolbarAction.setText(action);
  }

  public void showClose() {
    // Visibility is set on the container, not on the close button inside it.
    viewBinding.toolbarCloseContainer.setVisibility(View.VISIBLE);
  }

  public void hideClose() {
    viewBinding.toolbarCloseContainer.setVisibility(View.GONE);
  }

  public void showAssitAction() {
    viewBinding.toolbarAction.setVisibility(View.VISIBLE);
  }

  public void hideAssitAction() {
    viewBinding.toolbarAction.setVisibility(View.GONE);
  }

  public void addRightIconAction(String iconUrl, OnClickListener onClickListener) {
    // A null or empty URL adds nothing.
    if (!TextUtils.isEmpty(iconUrl)) {
      ImageView imageView = new ImageView(getContext());
      // The icon is a 22 dp square with a 12 dp right margin, converted to pixels for the current
      // screen density.
      int size = DensityUtils.dp2px(getContext(), 22);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
      layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 12);
      imageView.setLayoutParams(layoutParams);
      // Glide loads the image in the background and fills the view when it is ready. centerCrop
      // fills the square and crops the edges of non-square icons.
      Glide.with(getContext()).load(iconUrl).centerCrop().into(imageView);
      imageView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // A null listener leaves the icon shown but inert.
          if (onClickListener != null) {
            onClickListener.onClick(imageView);
          }
        }
      });
      // Index 0 puts each new icon first, so the icon added most recently comes before the older
      // ones.
      viewBinding.llRightActionContainer.addView(imageView, 0);
    }
  }

  public void removeAllRightIconAction() {
    viewBinding.llRightActionContainer.removeAllViews();
  }

  private ToolbarActionListener onToolbarActionListener;

  public H5Toolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public H5Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The last argument attaches the inflated layout to this toolbar, and the binding keeps
    // references to its views.
    viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.toolbar_h5_layout, this, true);

    viewBinding.toolbarTitle.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onToolbarActionListener != null) {
          onToolbarActionListener.onTitleAction();
        }
      }
    });

    viewBinding.toolbarGoBack.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onToolbarActionListener != null) {
          onToolbarActionListener.onGoBackAction();
        }
      }
    });

    viewBinding.toolbarClose.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onToolbarActionListener != null) {
          onToolbarActionListener.onCloseAction();
        }
      }
    });

    viewBinding.toolbarAction.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (onToolbarActionListener != null) {
          onToolbarActionListener.onAssistAction();
        }
      }
    });
    // Both start hidden until a page asks for them.
    hideClose();
    hideAssitAction();
  }

  public void setOnToolbarActionListener(ToolbarActionListener onToolbarActionListener) {
    this.onToolbarActionListener = onToolbarActionListener;
  }
}
