// Stand-in for the video SDK's pipeline error (mediafw.MediaPipelineException): the cause with the node it came from
// and the error source code the node gave.
package com.taobao.taopai.mediafw;

public class MediaPipelineException extends Exception {
    public int nodeId;
    public String nodeName;
    public int source;

    public MediaPipelineException(Throwable cause) {
        super(cause);
    }

    public int getCode() {
        return source;
    }
}
