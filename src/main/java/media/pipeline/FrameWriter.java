/*
 * Frame sink that takes a pooled texture frame together with its render queue and a timestamp.
 */
package media.pipeline;

import com.taobao.taopai.ref.PassRef;

import pool.PoolFrame;
import render.gl.RenderQueue;
import render.gl.Texture;
import sink.FrameSink;

public interface FrameWriter extends FrameSink
{
    void write(RenderQueue queue, @PassRef PoolFrame<Texture> frame, long timestamp);
}
