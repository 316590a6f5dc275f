/*
 * A toolbar that shows a path such as "管理>计划" as a row of breadcrumb units separated by arrow
 * views. setTitle splits the text on ">" and calls addBread for each part, and only the last unit
 * added stays checked. A click on any unit reports its child index and label to the
 * ItemClickListener, if one is set.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.taobao.kepler.common.R2;

import app.resources2.LayoutIds;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.loading.BaseViewHolder2;

public class BreadCrumbToolbar extends BaseToolbar {
  public static String Manager = "管理";
  public static String Campaign = "计划";
  public static String Adgroup = "单元";
  public static String Creative = "创意";
  public static String Adzone = "资源";
  public static String Cross = "叉乘";
  public static String Crowd = "定向";

  @BindView(R2.id.breadcrumbs_container)
  protected LinearLayout container;

  public BreadCrumbToolbar(Context context) {
    this(context, null);
  }

  /**
   * One instance is shared by all units from a setTitle call. It reads mListener at click time, so
   * the listener may be set later.
   */
  public class InternalClickListener implements OnClickListener {
    @Override
    public void onClick(View v) {
      if (mListener != null) {
        // The index counts the arrow views too, so units sit at 0, 2, 4 and so on.
        int postion = container.indexOfChild(v);
        // The tag is the unit stored in addBread.
        BreadCrumbUnit unit = (BreadCrumbUnit) v.getTag();
        mListener.onItemClick(postion, v, unit.name.getText().toString());
      }
    }
  }

  public static class BreadCrumbUnit extends BaseViewHolder2 {
    @BindView(R2.id.bread_crumb_name)
    RadioButton name;

    public BreadCrumbUnit(View itemView) {
      super(itemView);
      // A non-clickable RadioButton does not take the touch, so clicks reach the unit's root view
      // and its listener.
      name.setClickable(false);
    }
  }

  private BreadCrumbUnit mCurrentUnit;

  public void addBread(String name, OnClickListener listener) {
    // From the second crumb on, an arrow goes before the new unit and the previous unit is
    // unchecked. This relies on mCurrentUnit being set whenever the container already has
    // children.
    if (container.getChildCount() > 0) {
      inflate(getContext(), LayoutIds.breadcrumbs_arrow, container);
      mCurrentUnit.name.setChecked(false);
    }
    BreadCrumbUnit unit = new BreadCrumbUnit(LayoutInflater.from(getContext()).inflate(LayoutIds.breadcrumbs, container, false));
    unit.name.setText(name);
    unit.getView().setOnClickListener(listener);
    unit.getView().setTag(unit);
    unit.name.setChecked(true);
    container.addView(unit.getView());
    mCurrentUnit = unit;
  }

  public void initView(Context context) {
    inflate(context, LayoutIds.toolbar_breadcrumbs_layout, this);
    ButterKnife.bind(this);
  }

  private String mTitle;

  @Override
  public void setTitle(String title) {
    mTitle = title;
    InternalClickListener listener = new InternalClickListener();
    // Repeated calls append to the existing crumbs rather than replacing them. For example,
    // "管理>计划" gives the parts "管理" and "计划".
    String[] names = title.split(">");
    if (names != null) {
      for (int i = 0; i < names.length; i++) {
        String name = names[i];
        // The suffix goes only on the final part, and only for the Campaign or Adgroup labels, so
        // the example ends as "计划详情".
        if (i == names.length - 1) {
          if (Campaign.equals(name) || Adgroup.equals(name)) {
            name = name + "详情";
          }
        }
        addBread(name, listener);
      }
    }
  }

  public String getTitle() {
    return mTitle;
  }

  public BreadCrumbToolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BreadCrumbToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public interface ItemClickListener {
    void onItemClick(int position, View v, String title);
  }

  private ItemClickListener mListener;

  public void setOnItemClickListener(ItemClickListener listener) {
    mListener = listener;
  }
}
