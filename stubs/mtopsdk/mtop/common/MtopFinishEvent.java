// Stand-in for the mtop SDK's finish event (mtopsdk.mtop.common.MtopFinishEvent).
package mtopsdk.mtop.common;

import mtopsdk.mtop.domain.MtopResponse;

public class MtopFinishEvent {
    public MtopResponse mtopResponse;

    public MtopFinishEvent(MtopResponse mtopResponse) { this.mtopResponse = mtopResponse; }

    public MtopResponse getMtopResponse() { return mtopResponse; }
}
