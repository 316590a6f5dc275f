/*
 * Moves codec events onto one Looper thread and hands them to the owning MediaCodecNode. Each
 * report method calls its dispatch method at once when already on the handler's thread. Otherwise
 * it posts a Message carrying the index, BufferInfo, format or exception, and handleMessage
 * decodes that back to the same dispatch method. Every dispatch method forwards to the owner.
 * Buffer access, start and output release are left to subclasses.
 */
package com.taobao.drabelor.mediafw.impl;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import java.nio.ByteBuffer;

import ports.CarClubReqListenerOwnerThree;
import app.util.android.ThreadUtils;

public abstract class CodecCallbackHandler implements CarClubReqListenerOwnerThree, Handler.Callback {

	/**
	 * These message codes are shared by the report methods, sendMessage callers and handleMessage.
	 * A posted code with no matching case is consumed and ignored.
	 */
	public final static int WHAT_INPUT_BUFFER_AVAILABLE = 0;
	public final static int WHAT_OUTPUT_BUFFER_AVAILABLE = 1;
	public final static int WHAT_OUTPUT_FORMAT_CHANGED = 3;
	public final static int WHAT_SEND_END_OF_STREAM = 4;
	public final static int WHAT_START = 6;
	public final static int WHAT_STOP = 7;
	public final static int WHAT_ERROR = 8;
	public final static int WHAT_UNREALIZE = 9;

	public MediaCodecNode owner;
	public Handler handler;

	public MediaCodec codec;

	public CodecCallbackHandler(MediaCodec codec, MediaCodecNode owner, Looper looper) {
		this.codec = codec;
		// The handler runs handleMessage on the given looper's thread, so every owner call made
		// from a message happens on that thread.
		this.handler = new Handler(looper, this);
		this.owner = owner;
	}

	@Override
	public abstract ByteBuffer getInputBuffer(int index);

	@Override
	public abstract ByteBuffer getOutputBuffer(int index);

	@Override
	public abstract Surface start();

	@Override
	public abstract void releaseOutputBuffer(int index, long timeStamp);

	@Override
	public void stop() {}

	@Override
	public void sendMessage(int what) {
		// Always posts, even from the handler thread. The action therefore runs after messages
		// already queued, unlike the report methods.
		handler.sendEmptyMessage(what);
	}

	public void reportError(final Exception e) {
		// On the handler thread the error is dispatched inline with no extra hop. From any other
		// thread it is queued behind earlier messages.
		if (ThreadUtils.isCurrentThread(handler)) {
			dispatchError(e);
		} else {
			Message message = handler.obtainMessage(WHAT_ERROR, e);
			message.sendToTarget();
		}
	}

	public void reportInputBufferAvailable(final int index) {
		if (ThreadUtils.isCurrentThread(handler)) {
			dispatchInputBufferAvailable(index);
		} else {
			// The buffer index travels in arg1; arg2 is unused.
			Message message = handler.obtainMessage(WHAT_INPUT_BUFFER_AVAILABLE, index, 0);
			message.sendToTarget();
		}
	}

	public void reportOutputBufferAvailable(final int index, MediaCodec.BufferInfo info) {
		if (ThreadUtils.isCurrentThread(handler)) {
			dispatchOutputBufferAvailable(index, info);
		} else {
			// The BufferInfo object itself is sent as obj. The dispatch reads whatever it holds
			// when the message is handled.
			Message message = handler.obtainMessage(WHAT_OUTPUT_BUFFER_AVAILABLE, index, 0, info);
			message.sendToTarget();
		}
	}

	public void reportOutputFormatChanged(final MediaFormat format) {
		if (ThreadUtils.isCurrentThread(handler)) {
			dispatchOutputFormatChanged(format);
		} else {
			Message message = handler.obtainMessage(WHAT_OUTPUT_FORMAT_CHANGED, format);
			message.sendToTarget();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case WHAT_INPUT_BUFFER_AVAILABLE:
				dispatchInputBufferAvailable(msg.arg1);
				break;
			case WHAT_OUTPUT_BUFFER_AVAILABLE:
				MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) msg.obj;
				dispatchOutputBufferAvailable(msg.arg1, bufferInfo);
				break;
			case WHAT_OUTPUT_FORMAT_CHANGED:
				dispatchOutputFormatChanged((MediaFormat) msg.obj);
				break;
			case WHAT_SEND_END_OF_STREAM:
				dispatchSendEndOfStream();
				break;
			case WHAT_START:
				dispatchStart();
				break;
			case WHAT_STOP:
				dispatchStop();
				break;
			case WHAT_ERROR:
				dispatchError((Exception) msg.obj);
				break;
			case WHAT_UNREALIZE:
				dispatchUnrealize();
				break;
		}
		// Returns true for every code, so the Handler's own handleMessage never sees these
		// messages.
		return true;
	}

	public final void dispatchInputBufferAvailable(int index) {
		owner.dispatchInputBufferAvailable(index);
	}

	public final void dispatchOutputBufferAvailable(int index, MediaCodec.BufferInfo bufferInfo) {
		owner.dispatchOutputBufferAvailable(index, bufferInfo);
	}

	public final void dispatchOutputFormatChanged(MediaFormat format) {
		owner.dispatchOutputFormatChanged(format);
	}

	public final void dispatchSendEndOfStream() {
		owner.dispatchSendEndOfStream();
	}

	public final void dispatchStart() {
		owner.dispatchStart();
	}

	public final void dispatchStop() {
		owner.dispatchStop();
	}

	public final void dispatchError(Exception e) {
		owner.dispatchError(e);
	}

	public final void dispatchUnrealize() {
		owner.dispatchUnrealize();
	}

}
