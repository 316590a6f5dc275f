// Stand-in for the mtop SDK's stream error (a streaming mtop answer that failed).
package stream;

public class StreamErrorResponse {
    public String retCode;
    public String retMsg;
    public String mappingCode;
    public int responseCode;
    public int receivedDataCounts;
}
