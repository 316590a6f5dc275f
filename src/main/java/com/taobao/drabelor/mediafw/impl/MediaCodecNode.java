/*
 * Wraps an Android MediaCodec as a pipeline node whose input comes either from a linked
 * SampleBufferPort or from a codec input Surface, with output handled by subclasses. start, stop
 * and unrealize only post a message to codecHandler and return 1. The codec work runs later on the
 * looper thread, which posts node messages 0, 1 or 2, and onNodeMessage turns those into host
 * state changes. Codec input buffers are cleared and handed to the sink port, and samples written
 * back through writeSample or writeEndOfStream are queued to the codec. Codec failures are caught,
 * logged and reported to the host with a numeric code instead of being thrown.
 */
package com.taobao.drabelor.mediafw.impl;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.drabelor.mediafw.NodeHost;

import java.nio.ByteBuffer;

import app.log.Logger;
import media.CodecConfig;
import ports.CarClubReqListenerOwnerOne;
import ports.CarClubReqListenerOwnerThree;
import ports.EosSampleSink;
import media.pipeline.Port;
import media.pipeline.Sample;
import ports.SampleBufferPort;

public abstract class MediaCodecNode extends AbstractMediaNode implements EosSampleSink {

	/**
	 * statusBits combines these two bits: EOS requested, then EOS handed to the codec.
	 * tryFinishInputEos uses them so that the codec is signalled at most once.
	 */
	protected final static int STATUS_BIT_INPUT_EOS = 1; // Link sends EOS
	protected final static int STATUS_BIT_INPUT_EOS_QUEUED = 2; // Link EOS processed

	public final MediaCodec codec;
	public final int flags;

	public final MediaFormat inputFormat;
	public SampleBufferPort<ByteBuffer> sinkPort;
	public CarClubReqListenerOwnerThree codecHandler;
	public final boolean bufferedInput;
	public int statusBits = 0;
	public Surface inputSurface;
	public MediaFormat outputFormat;

	public MediaCodecNode(
		NodeHost host,
		Looper looper,
		CodecConfig info,
		boolean bufferedInput,
		int flags) {
		super(host);
		codec = info.getMediaCodec();
		this.flags = flags;
		inputFormat = info.getMediaFormat();
		this.bufferedInput = bufferedInput;
		// The callback handler uses the same MediaCodec and runs its messages on the given looper.
		codecHandler = new MediaCodecCallbackHandler(codec, this, looper);
	}

	@Override
	public void close() {
		codec.release();
	}

	/**
	 * Selects which path calls codec.stop(). With flags 0x40000000, stopCodec calls it during
	 * stop. With flags 0, stopCodecIfAllowed calls it during unrealize.
	 */
	public final boolean isFlagSet() {
		return (flags & 0x40000000) != 0;
	}

	public final boolean isBufferedInput() {
		return bufferedInput;
	}

	public final MediaFormat getInputFormat() {
		return inputFormat;
	}

	public final Surface getInputSurface() {
		return inputSurface;
	}

	public final void setSinkPort(SampleBufferPort<ByteBuffer> port) {
		sinkPort = port;
	}

	public MediaFormat transformOutputFormat(MediaFormat source) {
		return source;
	}

	public abstract void processOutputBuffer(int index, MediaCodec.BufferInfo info) throws Throwable;

	public MediaFormat getOutputFormat() {
		host.threadGuard();
		return outputFormat;
	}

	/**
	 * True when the input format asks for surface color input. In that case the codec is fed
	 * through inputSurface, no sink port is exposed, and end of input is signalled on the codec.
	 */
	public final boolean hasSurfaceColorFormat() {
		return inputFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT) &&
			   (MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface ==
				inputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT));
	}

	public int validateSinkPort() {
		// A surface-fed codec needs no sink port, so start fails with -1 only when neither
		// condition holds.
		if (hasSurfaceColorFormat() || null != sinkPort) {
			return 0;
		} else {
			Logger.fi("MediaCodec", "Node(%d, %s) sink port not connected", host.getID(), host.getName());
			return -1;
		}
	}

	public final void sendEndOfStream() {
		codecHandler.sendMessage(CodecCallbackHandler.WHAT_SEND_END_OF_STREAM);
	}

	public final void setInputSurface(final Surface surface) {
		this.inputSurface = surface;
		host.onSourcePortConfigured(0);
	}

	@Override
	public CarClubReqListenerOwnerOne getSinkPort(int index) {
		// Only index 0 exists, and only for buffer input. setSinkPortLink ignores other indexes
		// instead of throwing.
		if (0 == index && !hasSurfaceColorFormat()) {
			return this;
		} else {
			return null;
		}
	}

	@Override
	public void setSinkPortLink(int index, Port source) {
		if(0 == index && !hasSurfaceColorFormat()) {
			setSinkPort((SampleBufferPort<ByteBuffer>) source);
		}
	}

	// Called from a looper thread
	public void dispatchInputBufferAvailable(int index) {
		try {
			feedInputBuffer(index);
		} catch (Throwable e) {
			// Feeding errors are reported with 768 and not rethrown, so handling on the looper
			// continues.
			host.sendError(e, 768);
		}
	}

	// Called from a looper thread
	public void dispatchOutputBufferAvailable(int index, MediaCodec.BufferInfo info) {
		Logger.fv("MediaCodec", "Node(%d, %s): dequeueOutputBuffer index=%d %d +%d flags=%d pts=%d",
				  host.getID(), host.getName(), index, info.offset, info.size, info.flags,
				  info.presentationTimeUs);
		try {
			processOutputBuffer(index, info);
		} catch (Throwable e) {
			host.sendError(e, 768);
		}
	}

	// Called from a looper thread
	public void dispatchOutputFormatChanged(MediaFormat newFormat) {
		Logger.fd("MediaCodec", "Node(%d, %s): output format available: %s",
				  host.getID(), host.getName(),
				  newFormat.getString(MediaFormat.KEY_MIME));
		// outputFormat is set through a host callback and read behind host.threadGuard(), so both
		// happen on the host's thread.
		host.postCallback(() -> onOutputFormatReady(newFormat));
	}

	public void dispatchSendEndOfStream() {
		statusBits |= STATUS_BIT_INPUT_EOS;
		tryFinishInputEos();
	}

	public void dispatchStart() {
		int code = 0;
		try {
			startCodec();
		} catch (Throwable e) {
			code = -1;
			host.sendError(e, 768);
		}
		// Code 0 on success or -1 on failure becomes node message 0. notifyExecuting maps it to
		// EXECUTING or IDLE.
		host.postMessage(0, code);
	}

	public void dispatchStop() {
		try {
			stopCodec();
		} catch (Throwable e) {
			host.sendError(e, 768);
		}
		// Message 1 is posted even when stopping failed, so the host still sees IDLE.
		host.postMessage(1, 0);
	}

	public void dispatchError(Exception e) {
		host.sendError(e, 769);
	}

	public void dispatchUnrealize() {
		try {
			stopCodecIfAllowed();
		} catch (Throwable e) {
			host.sendError(e, 768);
		}
		// Message 2 is posted whether or not the stop succeeded, and leads to LOADED.
		host.postMessage(2, 0);
	}

	@Override
	public void handleHostMessage(int arg1) {
		// Host message 1 asks for input end of stream. It is handled later on the looper through
		// WHAT_SEND_END_OF_STREAM.
		sendEndOfStream();
	}

	public void releaseOutputBufferNoRender(final int index) {
		try {
			codec.releaseOutputBuffer(index, false);
		} catch (Exception e) {
			Logger.e("MediaCodec", "guardedReleaseOutputBuffer", e);
			host.sendError(e, 770);
		}
	}

	public void releaseOutputBufferAtTime(final int index, final long timestamp) {
		try {
			codecHandler.releaseOutputBuffer(index, timestamp);
		} catch (Throwable e) {
			Logger.fe("MediaCodec", e, "Node(%d, %s): guardedReleaseOutputBuffer", host.getID(),
					  host.getName());
			host.sendError(e, 770);
		}
	}

	private void onSurfaceStarted(Surface surface) {
		setInputSurface(surface);
	}

	private void onOutputFormatReady(MediaFormat format) {
		// transformOutputFormat lets a subclass adjust the format before the source port is
		// reported as configured.
		this.outputFormat = transformOutputFormat(format);
		host.onSourcePortConfigured(0);
	}

	public void startCodec() throws Throwable {
		{
			Surface surface = codecHandler.start();
			if (null != surface) {
				// A non-null surface means the codec takes Surface input. It is stored on the
				// host's thread and the source port is reported configured.
				host.postCallback(() -> onSurfaceStarted(surface));
			}
		}
	}

	public void stopCodec() throws Throwable {
		codecHandler.stop();
		if (isFlagSet()) {
			codec.stop();
		}
	}

	private void stopCodecIfAllowed() throws Exception {
		if (!isFlagSet()) {
			codec.stop();
		}
	}

	/**
	 * Returns false until EOS is requested and true after that. signalEndOfSurfaceInput always
	 * returns true, so the first call after the request sets INPUT_EOS_QUEUED. A surface codec
	 * therefore gets signalEndOfInputStream at most once. A buffer-fed codec gets nothing here;
	 * its EOS is queued through writeEndOfStream.
	 */
	public final boolean tryFinishInputEos() {
		if ((statusBits & STATUS_BIT_INPUT_EOS) == 0) {
			// EOS has not been asked
			return false;
		}
		if ((statusBits & STATUS_BIT_INPUT_EOS_QUEUED) != 0) {
			// Input EOS has already been queued
			return true;
		}
		// Source has finished
		if (signalEndOfSurfaceInput()) {
			statusBits |= STATUS_BIT_INPUT_EOS_QUEUED;
		}
		return true;
	}

	public final boolean signalEndOfSurfaceInput() {
		if (hasSurfaceColorFormat()) {
			signalEndOfInput();
		}
		return true;
	}

	public final void feedInputBuffer(int index) {
		Logger.fv("MediaCodec", "Node(%d, %s): onInputBufferAvailable: %d", host.getID(),
				  host.getName(), index);
		ByteBuffer sampleBuffer = fetchInputBuffer(index);
		// A null buffer means fetchInputBuffer has already reported the failure, so this index is
		// dropped.
		if (sampleBuffer == null) {
			return;
		}
		(sampleBuffer).clear();
		sinkPort.addSampleBuffer(index, sampleBuffer);
	}

	@Nullable
	public final ByteBuffer fetchInputBuffer(int index) {
		try {
			return codecHandler.getInputBuffer(index);
		} catch (Throwable e) {
			Logger.fe("MediaCodec", e, "Node(%d, %s): getInputBuffer %d", host.getID(), host.getName(), index);
			host.sendError(e, 773);
		}
		return null;
	}

	@Nullable
	public ByteBuffer fetchOutputBuffer(int index) {
		try {
			return codecHandler.getOutputBuffer(index);
		} catch (Throwable e) {
			Logger.fe("MediaCodec", e, "Node(%d, %s): getOutputBuffer %d", host.getID(), host.getName(),
					  index);
			host.sendError(e, 772);
		}
		return null;
	}

	@Nullable
	public MediaFormat fetchOutputFormat() {
		try {
			return codec.getOutputFormat();
		} catch (Throwable e) {
			Logger.fe("MediaCodec", e, "Node(%d, %s): getOutputFormat", host.getID(), host.getName());
			host.sendError(e, 774);
		}
		return null;
	}

	/**
	 * Failures are logged and reported to the host.
	 */
	public final void queueInputBuffer(int index, int offset, int size, long pts, int flags) {
		try {
			codec.queueInputBuffer(index, offset, size, pts, flags);
		} catch (Throwable e) {
			Logger.fe("MediaCodec", e,
					  "Node(%d, %s): queueInputBuffer index=%d offset=%d size=%d pts=%d flags=%d", host.getID(),
					  host.getName(), index, offset, size, pts, flags
			);
			host.sendError(e, 768);
		}
	}

	public final void signalEndOfInput() {
		try {
			codec.signalEndOfInputStream();
		} catch (Throwable e) {
			Logger.fe("MediaCodec", e, "Node(%d, %s): signalEndOfInputStream", host.getID(), host.getName());
			host.sendError(e, 768);
		}
	}

	@Override
	public boolean writeSample(Sample<ByteBuffer> sample) {
		// The queued region is the buffer's position plus its remaining bytes. For example,
		// position 0 with 1200 bytes remaining queues offset 0, size 1200. The sample id is the
		// codec buffer index that was given to addSampleBuffer.
		final ByteBuffer source = (ByteBuffer) sample.buffer;
		final int index = sample.id;
		final int offset = source.position();
		final int size = source.remaining();
		final long pts = sample.pts;
		final int flags = sample.flags;
		Logger.fv("MediaCodec",
				  "Node(%d, %s): queueInputBuffer index=%d %d +%d pts=%d flags=%d",
				  host.getID(), host.getName(),
				  index, offset, size, pts, flags
		);
		queueInputBuffer(index, offset, size, pts, flags);
		// Returns true even when queueing failed, because queueInputBuffer reports errors to the
		// host instead of throwing.
		return true;
	}

	@Override
	public void writeEndOfStream(Sample sample) {
		final int index = sample.id;
		Logger.fv("MediaCodec", "Node(%d, %s): queueInputBuffer index=%d EOS", host.getID(), host.getName(),
				  index);
		// End of stream is queued as an empty buffer with pts 0 and only the EOS flag, using the
		// carrier sample's index.
		queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
	}

	@Override
	public final void onNodeMessage(int message, int arg1) {
		switch (message) {
			case 0:
				notifyExecuting(arg1);
				break;
			case 1:
				notifyIdle();
				break;
			case 2:
				notifyLoaded();
				break;
		}
	}

	public final void notifyExecuting(int arg1) {
		// arg1 is the code posted by dispatchStart: 0 gives EXECUTING, and any other value gives
		// IDLE.
		MediaNode.State state = arg1 == 0 ? MediaNode.State.EXECUTING : MediaNode.State.IDLE;
		host.onStateChanged(state);
	}

	public final void notifyIdle() {
		host.onStateChanged(MediaNode.State.IDLE);
	}

	public final void notifyLoaded() {
		host.onStateChanged(MediaNode.State.LOADED);
	}

	@Override
	public final int start() {
		final int res = validateSinkPort();
		if (res < 0) {
			return res;
		}
		codecHandler.sendMessage(CodecCallbackHandler.WHAT_START);
		// Returns 1 as soon as the start message is posted. The result arrives later through node
		// message 0.
		return 1;
	}

	@Override
	public final int stop() {
		codecHandler.sendMessage(CodecCallbackHandler.WHAT_STOP);
		return 1;
	}

	@Override
	public final int unrealize() {
		codecHandler.sendMessage(CodecCallbackHandler.WHAT_UNREALIZE);
		return 1;
	}

}
