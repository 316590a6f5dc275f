// Stand-in for the mtop SDK's request handle (mtopsdk.mtop.common.ApiID): cancels the call it names.
package mtopsdk.mtop.common;

import mtopsdk.mtop.intf.MtopBuilder;

public class ApiID {
    private final MtopBuilder builder;

    public ApiID(MtopBuilder builder) { this.builder = builder; }

    public boolean cancelApiCall() {
        builder.cancel();
        return true;
    }
}
