// Stand-in for the network SDK's per-instance settings (mtopsdk.mtop.global.MtopConfig), with its gateway domains.
package mtopsdk.mtop.global;

import mtopsdk.mtop.domain.EnvModeEnum;

public class MtopConfig {
    public EnvModeEnum envMode = EnvModeEnum.ONLINE;
    public String appKey;
    public String authCode = "";
    public String instanceId;
    public final MtopDomain mtopDomain = new MtopDomain();

    /** The gateway host per environment: requests of every environment go to the base address that
     *  Mtop reads from its setting, so each answers that host. */
    public static class MtopDomain {
        public String getDomain(EnvModeEnum envMode) {
            return android.net.Uri.parse(mtopsdk.mtop.intf.Mtop.baseUrl()).getHost();
        }
    }
}
