/*
 * MgrFooterBtn is a frame-layout button whose enabled state shows through its text. Enabling sets
 * the first TextView child to full opacity. Disabling sets it to 0.3. Any other children, and any
 * text views after the first, keep their alpha.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MgrFooterBtn extends FrameLayout {
    public MgrFooterBtn(Context context) {
        super(context);
    }

    public MgrFooterBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MgrFooterBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled) {
            // Only children present at the time of this call are affected. Children added later
            // keep whatever alpha they have.
            for(int i = 0; i < getChildCount(); i++) {
                if(getChildAt(i) instanceof TextView) {
                    getChildAt(i).setAlpha(1.0f);
                    break;
                }
            }
        }else{
            for(int i = 0; i < getChildCount(); i++) {
                if(getChildAt(i) instanceof TextView) {
                    getChildAt(i).setAlpha(0.3f);
                    break;
                }
            }
        }
    }
}
