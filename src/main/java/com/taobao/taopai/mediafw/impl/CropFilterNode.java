/*
 * An encoder node that copies the input format's crop edges into its output format, so a crop
 * declared upstream is carried past encoding. When the input arrives as a surface, sink port 0 is
 * a render-callback object that allows every render and does nothing at its begin and end. Only
 * port 0 can be linked, and linking it stores nothing.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.drabelor.mediafw.impl.MediaCodecEncoder;

import android.media.MediaFormat;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.media.CodecSession;
import app.media.format.MediaFormatUtils;

import com.taobao.taopai.mediafw.MediaContext;

import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.RenderCallbacks;

public class CropFilterNode extends MediaCodecEncoder {
    public RenderCallbacks renderCallbacks = new RenderCallbacks() {
        @Override
        public boolean onBeforeBeginRender() {
            return true;
        }

        @Override
        public void onBeginRender() {
        }

        @Override
        public void onEndRender() {
        }
    };

    public CropFilterNode(@NonNull MediaContext context, @NonNull Looper workLooper, @NonNull CodecSession codecSession) {
        // Uses flags 0.
        this(context, workLooper, codecSession, 0);
    }

    public CropFilterNode(@NonNull MediaContext context, @NonNull Looper workLooper, @NonNull CodecSession codecSession, int flags) {
        super(context, workLooper, codecSession, flags);
    }

    @Override
    public MediaFormat adjustOutputFormat(MediaFormat outputFormat) {
        // Edges missing from the input format read as 0 and are not written, so the output format
        // gains only crop keys with a nonzero value; for example, cropLeft 8 and the rest 0 adds
        // KEY_CROP_LEFT alone.
        MediaFormat inputFormat = getInputFormat();
        int cropLeft = MediaFormatUtils.getCropLeft(inputFormat, 0);
        int cropRight = MediaFormatUtils.getCropRight(inputFormat, 0);
        int cropTop = MediaFormatUtils.getCropTop(inputFormat, 0);
        int cropBottom = MediaFormatUtils.getCropBottom(inputFormat, 0);

        if (cropLeft != 0) {
            outputFormat.setInteger(MediaFormat.KEY_CROP_LEFT, cropLeft);
        }
        if (cropTop != 0) {
            outputFormat.setInteger(MediaFormat.KEY_CROP_TOP, cropTop);
        }
        if (cropRight != 0) {
            outputFormat.setInteger(MediaFormat.KEY_CROP_RIGHT, cropRight);
        }
        if (cropBottom != 0) {
            outputFormat.setInteger(MediaFormat.KEY_CROP_BOTTOM, cropBottom);
        }
        return outputFormat;
    }

    @Override
    public MediaEndpoint getSinkPort(int portId) {
        // Without surface input, port 0 and every other port are resolved by the superclass.
        if (portId == 0 && hasSurfaceInput()) {
            return renderCallbacks;
        }

        return super.getSinkPort(portId);
    }

    @Override
    public void setSinkPortLink(int portId, Port sampleProducer) {
        switch (portId) {
        case 0:
            break;

        default:
            // Any port other than 0 is rejected.
            throw new IndexOutOfBoundsException();
        }
    }
}
