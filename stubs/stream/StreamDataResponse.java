// Stand-in for the mtop SDK's stream frame (one chunk of a streaming mtop answer).
package stream;

public class StreamDataResponse {
    public String currentId;
    public String retCode;
    public String retMsg;
    public String[] ret;
    public byte[] bytedata;
}
