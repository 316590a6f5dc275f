/*
 * Wraps a native message queue handle that can be bound to the thread of an Android Handler. The
 * constructor creates the native queue and, given a handler, posts a call that attaches the queue
 * to that handler's thread. execute runs queued native work, but only on that thread or when there
 * is no handler. release frees the handle at most once, and on the handler's thread when one
 * exists; finalize logs a leak if it was never called.
 */
package com.taobao.taopai.jni;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.taobao.taopai.exception.CalledFromWrongThreadException;

import app.log.Logger;

public class MessageQueue
{
	private static native long nInitialize();

	private static native void nRelease(long nativeHandle);

	private static native void nExecute(long nativeHandle);

	private static native void nExecuteUntil(long nativeHandle, long now);

	private static native boolean nAttachCurrentThread(long nativeHandle);

	@Nullable
	public final Handler handler;

	public long nativeHandle;

	public MessageQueue()
	{
		this(null);
	}

	public MessageQueue(@Nullable Handler handler)
	{
		this.handler = handler;
		nativeHandle = nInitialize();

		if (null != handler) {
			// bind the native queue to the handler's thread
			handler.post(new Runnable() {
				@Override
				public void run()
				{
					// Runs later on the handler's thread, so the attach binds that thread rather
					// than the constructing one.
					attachCurrentThread(MessageQueue.this.getNativeHandle());
				}
			});
		}
	}

	public long getNativeHandle() {
		return nativeHandle;
	}

	public boolean isCurrentThread()
	{
		// With no handler, no thread owns the queue, so this returns false and ensureCurrentThread
		// always throws.
		if (null == handler) {
			return false;
		}

		return handler.getLooper() == Looper.myLooper();
	}

	public void ensureCurrentThread()
	{
		if (!isCurrentThread()) {
			throw new CalledFromWrongThreadException();
		}
	}

	public void execute()
		throws CalledFromWrongThreadException
	{
		// Unlike ensureCurrentThread, a queue without a handler may be run from any thread.
		if (null == handler || isCurrentThread()) {
			nExecute(nativeHandle);
			return;
		}

		throw new CalledFromWrongThreadException();
	}

	public void executeUntil(long now)
	{
		// Unlike execute, this makes no thread check before the native call.
		nExecuteUntil(nativeHandle, now);
	}

	public void release()
	{
		if (0L == nativeHandle) {
			return;
		}

		// With a handler the native free is deferred to a later loop turn of its thread instead of
		// running inline, so it never runs under an execute that is still using the queue.
		if (null != handler) {
			// The value is copied because the field is zeroed below before the posted runnable
			// runs.
			final long saved = nativeHandle;
			handler.post(new Runnable() {
				@Override
				public void run()
				{
					MessageQueue.releaseNative(saved);
				}
			});
		} else {
			nRelease(nativeHandle);
		}

		// Zeroing makes later release calls return early and keeps finalize from reporting a leak.
		nativeHandle = 0L;
	}

	@Override
	public void finalize()
	{
		if (0L != nativeHandle) {
			Logger.e("MessageQueue", "LEAK " + this);
		}
	}

	public static long nativeHandleOf(MessageQueue queue)
	{
		return queue.getNativeHandle();
	}

	public static boolean attachCurrentThread(long nativeHandle)
	{
		return nAttachCurrentThread(nativeHandle);
	}

	public static void releaseNative(long nativeHandle) {
		nRelease(nativeHandle);
	}
}
