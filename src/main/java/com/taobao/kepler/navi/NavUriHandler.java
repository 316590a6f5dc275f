package com.taobao.kepler.navi;

import android.content.Context;
import android.net.Uri;

/**
 * 所有的URL处理器的基类
 */
public interface NavUriHandler {

    /**
     * 返回当前处理器支持的Scheme列表。
     * 可根据基类的URI中的Scheme将URI转发给对应的Handler
     */
    public String[] getSupportSchemes();

    /**
     * 当前Handler的名称。
     */
    public String getHandlerName();

    /**
     * 具体Handler的处理逻辑，由子类实现
     * @return 返回是否可处理，true则不会再给其他Handler机会
     */
    public boolean handleUri(Context context, Uri uri);

}
