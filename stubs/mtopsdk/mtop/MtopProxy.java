// Stand-in for the backend SDK's request proxy (mtopsdk.mtop.MtopProxy): the request being sent; the
// transform contract that takes it has no implementation in this build.
package mtopsdk.mtop;

import mtopsdk.mtop.domain.MtopRequest;

public class MtopProxy {
    private final MtopRequest request;

    public MtopProxy(MtopRequest request) {
        this.request = request;
    }

    public MtopRequest getMtopRequest() {
        return request;
    }
}
