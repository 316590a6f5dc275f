/*
 * Encodes audio through the codec base class and rewrites output timestamps so that consecutive
 * encoded frames are at least one frame's duration apart. onCodecConfig reads the output sample
 * rate to derive that duration, and prepareOutputBuffer compares each buffer's timestamp with the
 * previous one.
 */
package com.taobao.drabelor.mediafw.impl;

import app.media.CodecSession;
import com.taobao.taopai.mediafw.MediaContext;
import app.log.Logger;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import java.nio.ByteBuffer;

public class AudioEncoderNode extends MediaCodecEncoder {
    public int sampleRate;

    public long frameDurationUs;

    /**
     * Samples per frame used for the duration; 1024 samples at 44100 Hz gives 1024000000 / 44100 =
     * 23219 us after integer division.
     */
    public int samplesPerFrame = 1024;
    /**
     * Starts at Long.MIN_VALUE so the first frame's timestamp normally passes the check unchanged.
     */
    public long lastPresentationTimeUs = Long.MIN_VALUE;

    public AudioEncoderNode(
        MediaContext mediaContext,
        Looper encoderLooper, CodecSession codecSession) {
        super(
            mediaContext,
            encoderLooper,
            codecSession,
            0
        );
    }

    @Override
    public void prepareOutputBuffer(ByteBuffer output, MediaCodec.BufferInfo outputInfo) {
        // keep output timestamps at least one frame apart
        if (lastPresentationTimeUs + frameDurationUs > outputInfo.presentationTimeUs) {
            Logger.fv("DefaultAudioEncoder", "Node(%d, %s): fixing timestamp %d",
                host.getID(), host.getName(),
                outputInfo.presentationTimeUs);
            // Example: previous 1000000 us, duration 23219 us, incoming 1010000 us becomes 1023219
            // us.
            outputInfo.presentationTimeUs = lastPresentationTimeUs + frameDurationUs;
        }
        lastPresentationTimeUs = outputInfo.presentationTimeUs;

    }

    @Override
    public void onCodecConfig(ByteBuffer output, MediaCodec.BufferInfo outputInfo) {
        this.sampleRate = getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
        this.frameDurationUs = samplesPerFrame * 1000000L / this.sampleRate;
    }
}
