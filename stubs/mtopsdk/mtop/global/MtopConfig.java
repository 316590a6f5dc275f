// Stand-in for the network SDK's per-instance settings (mtopsdk.mtop.global.MtopConfig).
package mtopsdk.mtop.global;

import mtopsdk.mtop.domain.EnvModeEnum;

public class MtopConfig {
    public EnvModeEnum envMode = EnvModeEnum.ONLINE;
    public String appKey;
    public String authCode = "";
    public String instanceId;
}
