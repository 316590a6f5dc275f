/*
 * Holds one parsed snapshot of the remote configuration. OrangeManager.parseConfig fills each
 * public field from the JSON key of the same name, except needHomeGray, which is read from
 * home_background_gray. The five MiniLauncherAccountOverview fields are also looked up by name
 * through reflection, so their names are the flowName strings that callers pass.
 */
package com.taobao.kepler2.common.orange;

import com.taobao.kepler2.common.orange.bean.AppUpgradeConfig;
import com.taobao.kepler2.common.orange.bean.ConstantsConfig;
import com.taobao.kepler2.common.orange.bean.MiniLauncherAccountOverview;
import com.taobao.kepler2.common.orange.bean.OnebpConfig;
import com.taobao.kepler2.common.orange.bean.WangtangConfig;
import com.taobao.kepler2.common.orange.bean.WelcomeAdConfig;

import java.util.List;

public class KeplerOrangeConfig {
    /**
     * Compared with each update's configVersion to skip reloads that bring no change.
     */
    public String configVersion;
    /**
     * 版本更新配置
     */
    public AppUpgradeConfig appUpgradeConfig;
    /**
     * 浏览页UI配置
     */
    public WangtangConfig wantangConfig;

    /**
     * h5 url 拦截
     */
    public List<String> h5InterceptorConfig;
    public ConstantsConfig constantsConfig;
    public WelcomeAdConfig welcomeAdConfig;
    public OnebpConfig onebpConfig;
    /**
     * 是否启用首页背景灰色化
     */
    public boolean needHomeGray;
    public int homeCreativeDisable;
    public List<String> creativeExpertList;
    public int avatarChatHistoryEnable;

    // 信息流
    public MiniLauncherAccountOverview feedFlow;
    //极速粉
    public MiniLauncherAccountOverview fastLive;
    //地铁
    public MiniLauncherAccountOverview subway;
    //读客宣
    public MiniLauncherAccountOverview dkx;
    //默认
    public MiniLauncherAccountOverview displayDefault;
}
