/*
 * Hosts a full-screen guide overlay that shows one GuidePopView at a time. Each touch-down on it
 * either replaces the shown view with the next step of a fixed sequence, or removes it and records
 * a preference flag. Step changes are reported to an OnSelectListener. The top padding is widened
 * by the status bar height so the child's masked strips begin below it.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.prefs.AppPreferences;
import com.taobao.kepler.utils.DimenUtils;
import com.taobao.kepler.utils.SysUtils;

import java.lang.reflect.Field;

public class GuidePopContent extends FrameLayout {
    /**
     * Set through setViewPagerSelectListener and may stay null, so every callback is guarded.
     */
    private OnSelectListener mListener;

    public GuidePopContent(Context context) {
        super(context);
        // On KitKat and later the status bar height is added to the existing top padding, e.g. 0 +
        // 72 = 72px, so child content starts below the status bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取状态栏高度并设置paddingTop
            int paddingTop = getPaddingTop() + SysUtils.getStatusBarHeight(getContext());
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        View view = getChildAt(0);
        // Only a touch-down on a GuidePopView child advances the guide. Other events, or other
        // children, fall through to the default FrameLayout handling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && view != null && view instanceof GuidePopView) {
            GuidePopView.GuidePopViewType type = ((GuidePopView) view).getPopType();
            // The current step is removed first, so the next tap sees the new step as child 0. For
            // Plan_Edit, the two favorite types and Plan_List nothing is added, and the overlay is
            // left empty.
            removeView(view);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The sequence runs Plan_Op, then Plan_Unit, then Plan_Effect, then Plan_Edit. The
            // listener receives 1 on entering Plan_Effect and 2 on entering Plan_Edit.
            if (type == GuidePopView.GuidePopViewType.Plan_Unit) {
                addView(new GuidePopView(getContext(), GuidePopView.GuidePopViewType.Plan_Effect), params);
                if (mListener != null) {
                    mListener.onSelect(1);
                }
            } else if (type == GuidePopView.GuidePopViewType.Plan_Effect) {
                addView(new GuidePopView(getContext(), GuidePopView.GuidePopViewType.Plan_Edit));
                if (mListener != null) {
                    mListener.onSelect(2);
                }
            } else if (type == GuidePopView.GuidePopViewType.Plan_Edit) {
                // Storing the flag marks this guide as seen once its last step is tapped away.
                AppPreferences.setCampaignTabGuide(true);
            } else if (type == GuidePopView.GuidePopViewType.Plan_Op) {
                addView(new GuidePopView(getContext(), GuidePopView.GuidePopViewType.Plan_Unit));
            } else if (type == GuidePopView.GuidePopViewType.Plan_Unit_Fav) {
                AppPreferences.setPlanFavGuide(true);
            } else if (type == GuidePopView.GuidePopViewType.Plan_Unit_Word_Fav) {
                AppPreferences.setPlanFavWordGuide(true);
            }
            // Returning true consumes the touch-down, so the views underneath get nothing from the
            // tap that advanced the guide.
            result = true;
        } else {
            result = super.onTouchEvent(ev);
        }

        return result;
    }

    public void setViewPagerSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * Reads the internal status_bar_height dimen id by reflection and converts it to pixels. Any
     * exception leaves the result at 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // read the system status bar height resource id via reflection
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            // The field value is turned into a string and parsed back to the int resource id.
            int resId = Integer.parseInt(field.get(dimenInstance).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void addPopView(View view) {
        // Clearing first keeps the new view as the only child, which onTouchEvent reads as child
        // 0.
        removeAllViews();
        addView(view);
    }
}
