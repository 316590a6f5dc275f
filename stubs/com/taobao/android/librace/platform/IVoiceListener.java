// Stand-in for the render engine SDK's voice listener (librace.platform.IVoiceListener): told of each chunk of
// PCM audio the engine's voice effects produce.
package com.taobao.android.librace.platform;

public interface IVoiceListener {
    void onVoice(byte[] pcm, long timestamp, boolean endOfStream);
}
