/*
 * Pipeline node that takes each video frame from its sink port as an external OES texture, draws
 * it through a stage composition onto an output surface, and brackets each frame with calls to its
 * upstream render callbacks. Setup order matters: construct it, link port 0 on both sides, call
 * setVideoSize, setOutputSurface and setOutputPixelFormat, then configure. Sample requests, new
 * samples and end of stream only call scheduleProcess. Frames are drawn in renderFrame.
 * frameRendering allows one frame in flight until the stage's completion callback clears it and
 * schedules again.
 */
package video.compositor;

import android.opengl.GLES11Ext;
import android.view.Surface;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.drabelor.mediafw.impl.HandlerDeviceNode;
import com.taobao.taopai.stage.RenderHost;
import com.taobao.taopai.stage.StageComposition;
import com.taobao.drabelor.stage.StageExtension;
import com.taobao.taopai.tracking.ExportTrackerListener;
import com.taobao.tixel.nle.DefaultProject;

import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.RenderCallbacks;
import media.pipeline.ImageTextureSource;
import media.pipeline.SampleAvailableListener;
import media.pipeline.SampleRequester;

import render.gl.RenderQueue;

import app.log.Logger;

import java.util.function.Function;

public class VideoCompositorNode extends HandlerDeviceNode implements SampleRequester, SampleAvailableListener
{
    public final ExportTrackerListener tracker;

    public final DefaultProject project;
    public final StageComposition stage;
    public final StageExtension stageExtension;

    public RenderCallbacks sourcePortLink;
    public ImageTextureSource sinkPortLink;
    public Surface outputSurface;

    public int videoWidth;
    public int videoHeight;

    /**
     * Stays -1 unless setOutputPixelFormat is called, and configure passes it to the stage
     * unchanged.
     */
    public int outputPixelFormat = -1;

    public boolean endOfStream;
    public boolean frameRendering;

    public VideoCompositorNode(
            MediaContext context,
            RenderQueue renderQueue,
            Function<RenderQueue, StageComposition> stageFactory,
            DefaultProject project,
            ExportTrackerListener tracker,
            int shardMask)
    {
        // The stage is built from the same render queue the node runs on. Its extension's
        // frame-complete callback is routed to onFrameComplete, which is what ends each in-flight
        // frame.
        super(context, renderQueue);

        this.tracker = tracker;
        this.project = project;
        this.stage = stageFactory.apply(renderQueue);
        this.stageExtension = this.stage.addExtension(h -> createExtension(h));
        this.stageExtension.setOnFrameCompleteCallback((extension) -> onFrameComplete(extension));

        this.stage.setShardMask(shardMask);
    }

    @Override
    public void setSinkPortLink(int portIndex, Port link)
    {
        // Only port 0 exists. A link of the wrong type fails at the cast with ClassCastException.
        if (0 == portIndex) {
            setSinkPortLink((ImageTextureSource) link);
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public void setSourcePortLink(int portIndex, MediaEndpoint link)
    {
        if (0 == portIndex) {
            this.sourcePortLink = (RenderCallbacks) link;
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public SampleRequester getSourcePort(int portIndex)
    {
        // Unlike the setters, the getters return null for other indices instead of throwing.
        if (0 == portIndex) {
            return this;
        }
        return null;
    }

    @Override
    public SampleAvailableListener getSinkPort(int portIndex)
    {
        if (0 == portIndex) {
            return this;
        }
        return null;
    }

    @Override
    public int getConnectionStatus()
    {
        // Returns -1 until both links are set, so the node cannot render before it is linked.
        if (null == this.sourcePortLink || null == this.sinkPortLink) {
            Logger.fd("VideoCompositor","Node(%d, %s): not connected", this.host.getID(), this.host.getName());
            return -1;
        }
        return 0;
    }

    @Override
    public void close()
    {
    }

    public VideoCompositorNode setVideoSize(int width, int height)
    {
        this.videoWidth = width;
        this.videoHeight = height;
        return this;
    }

    public VideoCompositorNode setOutputSurface(Surface surface)
    {
        this.outputSurface = surface;
        return this;
    }

    public VideoCompositorNode setOutputPixelFormat(int pixelFormat)
    {
        this.outputPixelFormat = pixelFormat;
        return this;
    }

    @Override
    public void configure()
    {
        // Reads the size, surface and format fields, so the setters must run before configure. The
        // surface is handed over before realize.
        this.stageExtension.setOutputSurface(this.outputSurface, this.videoWidth, this.videoHeight);

        this.stage.setCanvasPixelFormat(this.outputPixelFormat);
        this.stage.realize();
        this.stage.setVideoFrame(this.videoWidth, this.videoHeight);
        this.stage.notifyContentChanged(this.project, -1);

        scheduleProcess();
    }

    @Override
    public void release()
    {
        this.stage.unrealize();
    }

    @Override
    public void requestSample()
    {
        scheduleProcess();
    }

    @Override
    public void onSampleAvailable(Port port)
    {
        scheduleProcess();
    }

    @Override
    public void onEndOfStream(int port)
    {
        this.endOfStream = true;
        scheduleProcess();
    }

    @Override
    public void onInputAvailable(int port, int queueSize, Object token)
    {
        // Without this guard a second input could start a new frame while the stage is still
        // drawing the previous one.
        if (this.frameRendering) {
            return;
        }
        this.renderFrame();
    }

    public final void renderFrame()
    {
        boolean imageAequired = false;

        // Because of the else-if chain, acquireNextImage is only tried after onBeforeBeginRender
        // returns true. A frame counts as acquired only when both succeed.
        if (!this.sourcePortLink.onBeforeBeginRender()) {
        }
        else if (!this.sinkPortLink.acquireNextImage()) {
        }
        else {
            imageAequired = true;
        }

        if (imageAequired) {
            this.sourcePortLink.onBeginRender();

            if (null != this.tracker) {
                this.tracker.onVideoRenderFrameBegin();
            }

            int textureId = this.sinkPortLink.getTexture();
            float[] textureMatrix = this.sinkPortLink.getTransformMatrix();
            // Divides the raw timestamp by one million, for example 2500000 becomes 2.5. The same
            // value drives both the progress report and the frame schedule.
            float timestamp = this.sinkPortLink.getTimestamp() / 1e6f;

            this.host.sendProgress(timestamp);

            this.stageExtension.setImage(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId, textureMatrix);
            this.stageExtension.scheduleFrame(timestamp);

            // Cleared only in onFrameComplete, which also calls onEndRender to pair with
            // onBeginRender above.
            this.frameRendering = true;
        }
        else if (this.endOfStream) {
            // End of stream is passed on only in a pass where no frame was acquired, so frames
            // still available are drawn first.
            this.host.notifySourcePortEndOfStream(0);
        }
    }

    public final void onFrameComplete(StageExtension stage)
    {
        if (null != this.tracker) {
            this.tracker.onVideoRenderFrameEnd();
        }
        sourcePortLink.onEndRender();
        this.frameRendering = false;
        // Scheduling again after each completed frame keeps the loop going without a new upstream
        // request.
        scheduleProcess();
    }

    public void setSinkPortLink(ImageTextureSource input)
    {
        this.sinkPortLink = input;
    }

    /**
     * Static factory handed to addExtension as a lambda. It receives the stage's render host.
     */
    public static StageExtension createExtension(RenderHost host)
    {
        return new StageExtension(host);
    }
}
