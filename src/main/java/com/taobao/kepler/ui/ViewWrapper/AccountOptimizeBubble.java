/*
 * Wraps an inflated bubble view that show attaches to a given container and hide detaches, and
 * forwards clicks on the action and dismiss areas to an optional listener. The shown flag keeps
 * repeated show or hide calls from adding or removing the view twice.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.kepler.R;

/**
 * @desc: 优化账户提示栏
 */
public class AccountOptimizeBubble extends CellViewHolder {

  @BindView(R.id.number) public TextView number;
  @BindView(R.id.content) public TextView content;
  @BindView(R.id.action) public TextView action;
  @BindView(R.id.dismiss) public TextView dismiss;
  @BindView(R.id.dismiss_block) RelativeLayout dismissBlock;

  private final ViewGroup container;

  protected AccountOptimizeBubble(View view, ViewGroup container) {
    super(view);
    this.container = container;
  }

  public static AccountOptimizeBubble create(LayoutInflater inflater, ViewGroup container) {
    // Inflated with attachToRoot false, so the container only supplies layout parameters until
    // show adds the view.
    View it = inflater.inflate(R.layout.account_optimize_bubble, container, false);
    return new AccountOptimizeBubble(it, container);
  }

  @OnClick(R.id.dismiss_block) public void onClick() {

  }

  /**
   * With no listener set, both clicks do nothing.
   */
  @OnClick({R.id.action, R.id.dismiss_block}) public void onClick(View it) {
    switch (it.getId()) {
      case R.id.action:
        if (listener != null) {
          listener.onAction();
        }
        break;
      case R.id.dismiss_block:
        if (listener != null) {
          listener.onDismiss();
        }
        break;
    }
  }

  private OptimizeBubbleListener listener;

  private boolean shown = false;

  public synchronized void show() {
    if (shown) return;
    if (getView() == null) return;
    if (container == null) return;
    // Detaching from any current parent first avoids the IllegalStateException that addView throws
    // for a view that already has a parent.
    if (getView().getParent() != null) {
      ((ViewGroup) getView().getParent()).removeView(getView());
    }
    // Index 0 places the bubble first among the container's children.
    container.addView(getView(), 0);
    shown = true;
  }

  public synchronized void hide() {
    if (!shown) return;
    if (getView() == null) return;
    if (container == null) return;
    // If the view was already detached elsewhere, shown stays true, and a later show returns early
    // without adding it.
    if (getView().getParent() == null) return;
    ((ViewGroup) getView().getParent()).removeView(getView());
    shown = false;
  }

  public void setOptimizeBubbleEventListener(OptimizeBubbleListener listener) {
    this.listener = listener;
  }

  public interface OptimizeBubbleListener {
    void onAction();

    void onDismiss();
  }
}
