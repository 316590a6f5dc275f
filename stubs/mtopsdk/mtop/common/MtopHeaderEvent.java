// Stand-in for the mtop SDK's header event (mtopsdk.mtop.common.MtopHeaderEvent): the answer's status
// code and headers.
package mtopsdk.mtop.common;

import java.util.List;
import java.util.Map;

public class MtopHeaderEvent {
    public final int code;
    public final Map<String, List<String>> header;

    public MtopHeaderEvent(int code, Map<String, List<String>> header) {
        this.code = code;
        this.header = header;
    }
}
