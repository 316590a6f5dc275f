// Stand-in for the mtop SDK's listener marker (mtopsdk.mtop.common.MtopListener).
package mtopsdk.mtop.common;

public interface MtopListener {
}
