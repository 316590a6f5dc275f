package com.ali.user.mobile.ui.widget;

import android.view.View;

/**
 * 当行内元素 Layout的子布局显示状态发生改变时的回调函数
 * 
 */
public interface AULineGroupItemChanged {
    /**
     * 外部实现此回调以实现效果:
     * ListView 或者 ListGroup 中
     * 1.设置第一项的分组属性为Top等等
     * 2.监听项显示或者隐藏时重新设置ListView或者ListGroup其他项的分组属性
     * 
     * 
     * @param view
     * @param itemInterface
     */
    public void itemChanged(View view, AULineGroupItemInterface itemInterface);
}
