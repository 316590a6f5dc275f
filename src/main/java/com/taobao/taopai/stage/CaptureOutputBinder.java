/*
 * Hands an ImageConsumer to the host as its capture output, applied on the render command queue;
 * the consumer is cast to FrameWriter, so it must be one.
 */
package com.taobao.taopai.stage;

import media.image.ImageConsumer;
import media.pipeline.FrameWriter;

public class CaptureOutputBinder extends BaseStage {

    public RenderHost host;

    public CaptureOutputBinder(RenderHost host) {
        this.host = host;
    }

    public void setImageConsumer(final ImageConsumer consumer){
        host.getCommandQueue().enqueue(()->applyCaptureOutput(consumer));
    }

    private void applyCaptureOutput(ImageConsumer consumer){
         host.setCaptureOutput((FrameWriter) consumer);
    }
}
