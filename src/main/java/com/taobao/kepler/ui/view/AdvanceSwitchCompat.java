/*
 * Switch whose state can be set without notifying its change listener. Each listener passed to
 * setOnCheckedChangeListener is also kept here, so setCheckedQuietly can detach it, set the state
 * and reattach it.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import androidx.appcompat.widget.SwitchCompat;
import android.util.AttributeSet;

public class AdvanceSwitchCompat extends SwitchCompat {

    private OnCheckedChangeListener mCheckChangedListener;

    public AdvanceSwitchCompat(Context context) {
        super(context);
    }

    public AdvanceSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * 重写该方法来取保存 CompoundButton 的OnCheckedChangeListener对象
     */
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        mCheckChangedListener = listener;
    }

    /**
     * 1. 通过将 mOnCheckedChangeListener 暂时设置null 然后设置checked结果，然后恢复原来的 listener 达到安静的set
     */
    public void setCheckedQuietly(boolean isChecked) {
        // These calls go to super rather than this.setOnCheckedChangeListener, so the null does
        // not overwrite the saved listener that is needed to restore it.
        super.setOnCheckedChangeListener(null);
        super.setChecked(isChecked);
        super.setOnCheckedChangeListener(mCheckChangedListener);
    }
}
