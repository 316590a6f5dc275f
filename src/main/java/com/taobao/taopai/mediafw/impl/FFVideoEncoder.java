/*
 * Encodes images read from one sink port with a CodecContext into packets written to one source
 * port, using a fixed pool of direct byte buffers as output storage. A BitSet tracks which pool
 * slots are free. Each encode takes one slot, and the slot goes back to the pool either when the
 * encoder produced nothing or when downstream reports it released through onSinkReleased.
 * encodeImages is driven by start, progress and end-of-stream callbacks and by scheduled input.
 * Once input has ended and a pass finds no image, encodeDelayed drains the frames the encoder held
 * back and then signals end of stream downstream.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.drabelor.mediafw.impl.HandlerMediaNode;

import android.media.Image;
import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.media.ff.FfAudioUtils;
import com.taobao.taopai.media.ff.CodecContext;
import com.taobao.taopai.media.ff.Packet;
import com.taobao.taopai.mediafw.MediaContext;

import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.Sample;
import media.pipeline.SampleAvailableListener;
import media.pipeline.SampleReleaser;
import media.pipeline.SampleSource;
import media.pipeline.SampleWriter;

import app.log.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.BitSet;

public class FFVideoEncoder extends HandlerMediaNode implements SampleReleaser, SampleAvailableListener {
    static private final String TAG = "FFVideoEncoder";

    private final CodecContext encoder;
    /**
     * Output storage indexed by slot. The slot index is also the emitted sample id, and
     * onSinkReleased treats its ticket as a slot index.
     */
    private final ByteBuffer buffers[];
    /**
     * A set bit means the slot is free to receive a packet; allocate starts with every bit set.
     */
    private final BitSet idleBuffers;
    /**
     * Bit 1 is set once input has ended, and bit 2 once the delayed-frame flush has finished and
     * end of stream was notified.
     */
    private int flags = 0;

    private MediaFormat inputFormat;
    private MediaFormat outputFormat;

    private SampleSource<Image> imageSinkPort;
    private SampleWriter outputPort;
    private Packet packet;

    /**
     * The buffer pool is only sized here; the buffers and the packet are created in allocate.
     */
    public FFVideoEncoder(final MediaContext context, final Looper looper, final CodecContext encoder, final int maxBuffers) {
        super(context, looper);

        this.encoder = encoder;
        this.inputFormat = FfAudioUtils.createInputFormat(this.encoder);
        this.outputFormat = FfAudioUtils.createOutputFormat(this.encoder);
        this.buffers = new ByteBuffer[maxBuffers];
        this.idleBuffers = new BitSet(maxBuffers);
    }

    @Override
    public int prepare() throws Throwable {
        // Both links must be connected; otherwise the method returns -1 without calling the base
        // prepare.
        if (null == outputPort) {
            Logger.fi(TAG, "Node(%d, %s): source port not connected", node.getID(), node.getName());
            return -1;
        }

        if (null == imageSinkPort) {
            Logger.fi(TAG, "Node(%d, %s): sink port not connected", node.getID(), node.getName());
            return -1;
        }

        return super.prepare();
    }

    /**
     * Returns the lowest free slot and marks it busy, or -1 when every slot is in use. For
     * example, with free slots {1,3} it returns 1 and leaves {3}.
     */
    private int takeIdleBuffer() {
        if (idleBuffers.isEmpty()) {
            return -1;
        }
        else {
            final int index = idleBuffers.nextSetBit(0);

            idleBuffers.clear(index);

            return index;
        }
    }

    /**
     * Loops while both a free slot and an input image are available, encoding each image into its
     * own slot. It stops when no slot is free, and resumes when a slot is recycled. It also stops
     * when no image is ready, scheduling another pass if at least one image was encoded. Only a
     * pass that encoded nothing after input ended moves on to flushing.
     */
    private void encodeImages() throws Throwable {
        boolean encoded = false;

        while (true) {
            // take an idle output buffer
            final int ringIndex;
            {
                ringIndex = takeIdleBuffer();
                if (ringIndex < 0) {
                    Logger.fd(TAG, "Node(%d, %s): no idle output buffer", node.getID(), node.getName());
                    break;
                }
            }

            // acquire an input image
            final Image image;
            {
                Logger.fd(TAG, "Node(%d, %s): acquiring input image", node.getID(), node.getName());
                image = imageSinkPort.readSample();
                if (null == image) {
                    // image is not ready, return buffer
                    this.recycleBuffer(ringIndex);
                    if (encoded) {
                        // request input
                        scheduleInput(0);
                    }
                    else {
                        Logger.fd(TAG, "Node(%d, %s): drained image queue", node.getID(), node.getName());
                    }
                    break;
                }
            }

            {
                // The packet writes into the slot's buffer, so the emitted sample shares this
                // memory until the slot is recycled.
                final ByteBuffer buffer = this.buffers[ringIndex];
                packet.setData(buffer);

                final int rv = this.encoder.encode(image, packet);
                // A non-positive result means the encoder kept the frame for later output, so the
                // slot carries nothing and goes back to the pool.
                if (rv > 0) {
                    emitPacket(packet, ringIndex, buffer);
                }
                else {
                    Logger.fd(TAG, "Node(%d, %s): frame is delayed", node.getID(), node.getName());
                    this.recycleBuffer(ringIndex);
                }
            }

            // This counts as encoded even when the frame was delayed, so flushing waits for a pass
            // that finds no image at all.
            encoded = true;
        }

        if (false == encoded) {
            if ((flags & 1) > 0) {
                encodeDelayed();
            }
        }
    }

    /**
     * Calls encode without an image to retrieve held-back frames, one per free slot. It stops when
     * slots run out, so a later pass continues the flush. It also stops when the encoder returns
     * nothing; the flush is then done, bit 2 is set and end of stream is signalled on source port
     * 0.
     */
    private void encodeDelayed() {
        Logger.fd(TAG, "Node(%d, %s): encode delayed +", node.getID(), node.getName());

        while (true) {
            // take an idle output buffer
            final int ringIndex;
            {
                ringIndex = takeIdleBuffer();
                if (ringIndex < 0) {
                    break;
                }
            }

            // flush delayed frame
            final ByteBuffer buffer = this.buffers[ringIndex];
            this.packet.setData(buffer);

            final int rc = this.encoder.encode(this.packet);
            if (rc > 0) {
                emitPacket(packet, ringIndex, buffer);
            }
            else {
                this.recycleBuffer(ringIndex);
                flags |= 2;

                node.notifySourcePortEndOfStream(0);

                break;
            }
        }

        Logger.fd(TAG, "Node(%d, %s): encode delayed -", node.getID(), node.getName());
    }

    /**
     * Marks the slot free. If no slot was free before, input is scheduled, because encodeImages
     * stopped for lack of a slot. For example, with none free, recycling slot 2 leaves {2} and
     * schedules input; with {0} free it just adds 2.
     */
    private void recycleBuffer(final int ringIndex) {
        final boolean empty = this.idleBuffers.isEmpty();

        this.idleBuffers.set(ringIndex);

        if (empty) {
            scheduleInput(0);
        }
    }

    /**
     * Wraps the slot buffer into a sample whose id is the slot index and copies both timestamps.
     * Packet flag bit 1 is carried over as sample flag bit 1. The buffer window is set to [0,
     * size) so readers see exactly the encoded bytes.
     */
    private void emitPacket(final Packet packet, final int ringIndex, final ByteBuffer buffer) {
        final Sample<ByteBuffer> sample = new Sample<>();

        sample.id = ringIndex;
        sample.pts = packet.getPresentationTimestamp();
        sample.dts = packet.getDecodeTimestamp();
        sample.buffer = buffer;

        if ((packet.getFlagSet() & 1) > 0) {
            sample.flags |= 1;
        }

        final int size = packet.getSize();
        {
            buffer.position(0);
            buffer.limit(size);

            Logger.fv(TAG, "Node(%d, %s): encode video: sample size=%d pts=%d", node.getID(), node.getName(), size, sample.pts);

            this.outputPort.writeSample(sample);
        }
    }

    @Override
    public void onSampleAvailable(Port port) {
        Logger.fv(TAG, "Node(%d, %s): onImageAvailable", node.getID(), node.getName());

        scheduleInput(0);
    }

    @Override
    public void releaseSample(final int id, final long renderTimestampInNanos) {
        // Forwards to releaseOutputBuffer; this class returns slots to the pool only through
        // onSinkReleased.
        Logger.fv(TAG, "Node(%d, %s): release output buffer %d", node.getID(), node.getName(), id);

        this.releaseOutputBuffer(id);
    }

    @Override
    public void onSinkReleased(int ticket, int res, Object tag) throws Throwable {
        recycleBuffer(ticket);
    }

    @Override
    public void setSinkPortLink(int portId, Port port) {
        // Only port 0 exists, and any other id throws.
        if (0 == portId) {
            this.imageSinkPort = (SampleSource<Image>) port;
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public void setSourcePortLink(int portId, MediaEndpoint port) {
        if (0 == portId) {
            this.outputPort = (SampleWriter) port;
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public MediaEndpoint getSinkPort(int portId) {
        // The encoder itself serves as its sink and source endpoint for port 0, and other ids get
        // null.
        if (0 == portId) {
            return this;
        }
        else {
            return null;
        }
    }

    @Override
    public SampleReleaser getSourcePort(int portId) {
        if (0 == portId) {
            return this;
        }
        else {
            return null;
        }
    }

    @Override
    public void onStart(int ticket) {
        // Failures are reported through the node instead of propagating out of the callback.
        try {
            encodeImages();
        }
        catch (final Throwable ex) {
            node.sendError(ex, 0x601);
        }
    }

    @Override
    public void onEndOfStream(int port) throws Throwable {
        // the input has ended: once the queued images are encoded, flush the delayed frames
        this.flags |= 1;
        encodeImages();
    }

    @Override
    public void onProgress(int ticket) throws Throwable {
        Logger.fv(TAG, "Node(%d, %s) sink port progress %d", node.getID(), node.getName(), ticket);

        this.encodeImages();
    }

    /**
     * Creates one 1 MiB direct buffer in native byte order per slot and marks every slot free. It
     * must run before any encode, since the packet and buffers are null until then.
     */
    @Override
    public void allocate() {
        this.packet = new Packet();

        for (int i = 0; i < buffers.length; ++i) {
            this.buffers[i] = ByteBuffer.allocateDirect(1024 * 1024);
            this.buffers[i].order(ByteOrder.nativeOrder());

            this.idleBuffers.set(i);
        }
    }

    @Override
    public void close() {
        encoder.close();
    }

    public MediaFormat getInputFormat() {
        return inputFormat;
    }

    public MediaFormat getOutputFormat() {
        return outputFormat;
    }
}
