// Stand-in for the mtop SDK's per-request settings (mtopsdk.mtop.common.MtopNetworkProp).
package mtopsdk.mtop.common;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MethodEnum;

public class MtopNetworkProp {
    public MethodEnum method = MethodEnum.GET;
    public Map<String, String> requestHeaders = new HashMap<>();
    public boolean streamMode;
    public int connTimeout = 15000;
    public int socketTimeout = 15000;
    public int bizId;
    public String ttid;
}
