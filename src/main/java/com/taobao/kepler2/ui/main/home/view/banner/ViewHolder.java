package com.taobao.kepler2.ui.main.home.view.banner;

import android.content.Context;
import android.view.View;

/**
 * @param <T> 传递过来的数据类型
 */
public interface ViewHolder<T> {
    /**
     * 创建盛放数据的View的实际逻辑，完成页面布局的创建以及子控件的声明，  *** 必须实现 ***
     * @param context 上下文
     * @return 最终The layout file to be used in the ViewPager is returned
     */
    View createView(Context context);

    /**
     * 数据绑定的实际，完成数据到View的绑定，并处理子控件的点击等事件   *** 必须实现 ***
     * @param context 上下文
     * @param position 当前页面
     * @param data 当前的Bean数据
     */
    void onBind(Context context, int position, T data);
}
