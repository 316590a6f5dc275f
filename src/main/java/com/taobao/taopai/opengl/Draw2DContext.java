/*
 * Packs 2D draw parameters into a direct ByteBuffer in native byte order with a fixed layout, then
 * passes it along with a native instance handle to native draw calls. Callers get a buffer from
 * createParameterSet and fill its regions with the static setters. Each setter seeks to its own
 * absolute offset, so they can run in any order. The buffer then goes to doDrawImage or
 * doDrawRect, and close frees the native instance once.
 */
package com.taobao.taopai.opengl;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.render2.ImageRenderContext;

@Deprecated
public final class Draw2DContext extends ImageRenderContext {
	/**
	 * Native instance pointer from nInitialize. close sets it to zero, and it tests for zero so
	 * that a second close does not dispose again.
	 */
	public long handle;

	public Draw2DContext(@NonNull AssetManager assetManager) {
		handle = nInitialize(assetManager);
	}

	public static ByteBuffer createParameterSet() {
		// 316 bytes: the source rect is at 0, the destination rect at 16, width, height and format
		// at 32, then texture slots of 68 bytes from 44. Exactly four channels fit, since 44 + 4 ×
		// 68 = 316.
		ByteBuffer ret = ByteBuffer.allocateDirect(300 + 16);
		// Native order makes each putFloat and putInt write bytes in the platform's own layout.
		ret.order(ByteOrder.nativeOrder());
		return ret;
	}

	public static void setDstRect(ByteBuffer args, float left, float top, float right, float bottom) {
		args.position(16);
		args.putFloat(left);
		args.putFloat(top);
		args.putFloat(right);
		args.putFloat(bottom);
	}

	public static void setImage(ByteBuffer args, int width, int height, int format) {
		args.position(32);
		args.putInt(width);
		args.putInt(height);
		args.putInt(format);
	}

	public static void setImageTexture(ByteBuffer args, int channel, int target, float[] textureMatrix) {
		// Each slot holds a 4-byte target and a 4×4 float matrix (64 bytes), so channel 1 starts
		// at 44 + 68 = 112.
		args.position(44 + channel * (4 + 4 * 4 * 4));
		args.putInt(target);
		for (float f : textureMatrix) {
			args.putFloat(f);
		}
	}

	public static void setSrcRect(ByteBuffer args, float left, float top, float right, float bottom) {
		args.position(0);
		args.putFloat(left);
		args.putFloat(top);
		args.putFloat(right);
		args.putFloat(bottom);
	}

	@Override
	public void close() {
		if (0 != handle) {
			nDispose(handle);
			handle = 0;
		}
	}

	public void doDrawImage(ByteBuffer args) {
		nDrawImage(handle, args);
	}

	@Override
	public void doDrawRect(ByteBuffer args) {
		doDrawImage(args);
	}

	@Override
	public void doSetOutputLayout(int width, int height, int depth) {
		nSetOutputLayout(handle, width, height, depth);
	}

	private static native long nInitialize(AssetManager nativeAssetManager);

	private static native void nSetOutputLayout(long nativeInstance, int width, int height, int depth);

	private static native void nDrawImage(long nativeInstance, ByteBuffer nativeDrawParameter);

	private static native void nDispose(long nativeInstance);
}
