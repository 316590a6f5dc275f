package com.taobao.tao.log;

import android.content.Context;

/**
 * （日志上下文环境提供者，用户补充信息获取，使用者需根据自己的实际环境来实现）
 * 减轻因相关信息获取带来的运行时开销，使用者可以选择在Application 的oncreate 中，缓存应用信息，再从该方法中返回
 */
public interface EnvironmentProvider {
    /**
     * 获取App Version
     * @param context 应用上下文对象
     * @return 应用的版本号
     */
    String getAppVersion(Context context);

    /**
     * 获取TTID
     * @param context 应用上下文对象
     * @return 通道号
     */
    String getTTID(Context context);

    /**
     * 获取App Key
     * @param context 应用上下文对象
     * @return 应用的app Key 如果没有可空 返回null即可
     */
    String getAppkey(Context context);

    /**
     * 获取UTDID
     * @param context 应用上下文对象
     * @return 应用的UTDID 如果没有可空 返回null即可
     */
    String getUtdid(Context context);

}
