/*
 * Base long-press listener: onLongClick passes every long press to the subclass's viewOnLongClick,
 * with no debounce.
 */
package com.taobao.kepler2.common.base.click;

import android.view.View;

import com.taobao.kepler2.common.ut.UtClickBean;

/**
 * View的长按事件监听
 */
public abstract class ViewOnLongClickListener implements View.OnLongClickListener{

    private UtClickBean utClickBean;

    public ViewOnLongClickListener() {}

    public ViewOnLongClickListener(UtClickBean utClickBean) {
        this.utClickBean = utClickBean;
    }

    @Override
    public boolean onLongClick(View v){
        if (utClickBean != null){
        }

        viewOnLongClick(v);
        // Reports the long press as not consumed, whatever viewOnLongClick did.
        return false;
    }

    /**
     * 页面内长按操作
     */
    public abstract void viewOnLongClick(View v);

}
