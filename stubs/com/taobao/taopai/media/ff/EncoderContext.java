// Stand-in for the video SDK's FFmpeg encoder context (media.ff.EncoderContext), made by codec name.
package com.taobao.taopai.media.ff;

public class EncoderContext extends CodecContext {
    public EncoderContext(String codecName) {
        super(codecName);
    }
}
