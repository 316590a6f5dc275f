/*
 * Client API for talking to the companion app: checking that it is installed and which version it
 * has, opening it, sending requests, and passing incoming response intents to a WWApiEventHandler.
 * The instance comes from WWApiFactory.
 */
package app.share2;

import android.content.Intent;

public abstract interface WWApi {

    public abstract boolean registerApp(String appName);

    public abstract void unregisterApp(String appName);

    /**
     * 获取伴侣APP的版本支持的协议契约的版本号。
     *
     * @return 如果无线伴侣未安装或者有异常情况返回-1
     */
    public abstract int getWWAppSupportAPI();

    /**
     * 无线伴侣APP是否安装
     */
    public abstract boolean isWWAppInstalled();

    /**
     * 伴侣APP是否支持协议
     */
    public abstract boolean isWWAppSupportAPI();

    /**
     * 请求打开伴侣APP
     */
    public abstract boolean openWWApp();

    /**
     * 发送请求到伴侣APP
     *
     * @param req 请求内容
     */
    public abstract int sendReq(BaseRequest2 req);

    /**
     * 处理来自伴侣APP的响应
     */
    boolean handlerIntent(Intent intent, WWApiEventHandler eventHandler);
}
