// Stand-in for the mtop SDK's global config (mtopsdk.mtop.global.SDKConfig): reads what Mtop and MtopSetting keep.
package mtopsdk.mtop.global;

import android.content.Context;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

public class SDKConfig {
    private static final SDKConfig INSTANCE = new SDKConfig();

    public static SDKConfig getInstance() { return INSTANCE; }

    public EnvModeEnum getGlobalEnvMode() { return Mtop.instance("INNER", null, null).getEnvMode(); }

    public Context getGlobalContext() { return Mtop.instance("INNER", null, null).getApplicationContext(); }

    public String getGlobalAppKey() { return null; }

    public String getGlobalAppVersion() { return MtopSetting.appVersion(); }

    public String getGlobalUtdid() { return null; }
}
