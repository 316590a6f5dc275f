// Stand-in for the backend SDK's request proxy (mtopsdk.mtop.MtopProxy): the request being sent; the
// transform contract that takes it has no implementation in this build; its network settings.
package mtopsdk.mtop;

import mtopsdk.mtop.common.MtopNetworkProp;
import mtopsdk.mtop.domain.MtopRequest;

public class MtopProxy {
    public final MtopRequest mtopRequest;
    public final MtopNetworkProp property = new MtopNetworkProp();

    public MtopProxy(MtopRequest request) {
        this.mtopRequest = request;
    }

    public MtopRequest getMtopRequest() {
        return mtopRequest;
    }
}
