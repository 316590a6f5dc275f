// Stand-in for the mtop SDK's stream end (a streaming mtop answer that ended normally).
package stream;

public class StreamFinishResponse {
    public String retCode;
    public String retMsg;
    public String mappingCode;
    public int responseCode;
    public int receivedDataCounts;
}
