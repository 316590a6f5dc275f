package launch;

import tms.LaunchError;

/**
 * 小程序生命周期回调
 */
public interface LaunchListener {

    /**
     * app info 加载完成
     */
    void onAppInfoSuccess();

    /**
     * 资源加载成功
     */
    void onResourceSuccess();

    /**
     * 渲染就绪
     */
    void onRenderReady();

    /**
     * 渲染成功
     */
    void onRenderSuccess();

    /**
     * 小程序创建成功
     */
    void onLaunchSuccess();

    /**
     * 小程序创建失败
     */
    void onLaunchError(LaunchError launchError);
}
