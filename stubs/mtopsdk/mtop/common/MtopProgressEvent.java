// Stand-in for the mtop SDK's progress event (mtopsdk.mtop.common.MtopProgressEvent): bytes received so
// far and the expected total.
package mtopsdk.mtop.common;

public class MtopProgressEvent {
    public final String desc;
    public final int size;
    public final int total;

    public MtopProgressEvent(String desc, int size, int total) {
        this.desc = desc;
        this.size = size;
        this.total = total;
    }
}
