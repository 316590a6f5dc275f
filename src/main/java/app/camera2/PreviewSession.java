/*
 * Runs one preview session on a CameraDevice2. configure applies the settings, sizes and fills a
 * pool of preview buffers, tells listeners the frame geometry and starts the preview;
 * deliverPreviewFrame then timestamps each returned buffer, passes it to every PreviewListener and
 * tops the device back up to three queued buffers. Requests such as capture, setRepeatingRequest,
 * autoFocus and close go to the device's post methods, and state changes reach StateCallback
 * through the Handler, on that handler's thread. A still picture arrives in onPictureData, which
 * wraps the bytes for pictureCallback and restarts the preview unless shutdown has set closed.
 * pendingFrames and framePool are shared by these paths and reset together in releasePool.
 */
package app.camera2;

import app.camera.CameraUtils;
import app.media.FrameBuffer;
import app.media.OrientedSize;
import app.media3.ImageCallback;

import android.hardware.Camera;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.ref.PassRef;

import java.nio.ByteBuffer;
import java.util.List;

import app.log.Logger;
import app.pool.FramePool;
import pool.PoolFrame;
import camera.PreviewListener;

public
class PreviewSession {

	private static final String TAG = "CameraCaptureSession1";

	public final Handler handler;

	public final CameraDevice2 device;

	public final SurfaceHolder surfaceHolder;

	/**
	 * Read on every delivered frame; if it is null or empty, configure builds no frame pool.
	 */
	public List<PreviewListener> previewListeners;

	public ImageCallback pictureCallback;

	public final StateCallback stateCallback;

	/**
	 * Null until configure creates it for non-empty listeners, and null again after releasePool.
	 */
	public FramePool<ByteBuffer, FrameBuffer<ByteBuffer>> framePool;

	public OrientedSize previewConfig;

	public OrientedSize pictureConfig;

	/**
	 * The pending focus callback; while it is non-null, new autoFocus requests are refused until
	 * notifyAutoFocus consumes it.
	 */
	public Camera.AutoFocusCallback autoFocusCallback;

	/**
	 * Set by capture and applied to the next picture frame in onPictureData.
	 */
	public int deviceOrientation;

	/**
	 * Set by shutdown; once true, onPictureData no longer restarts the preview.
	 */
	public boolean closed;

	/**
	 * Counts buffers handed to the device and not yet returned through deliverPreviewFrame;
	 * fillFramePool keeps it at 3 or below.
	 */
	public int pendingFrames = 0;

	public final void notifyClosed() {
		// Posting defers the callback to the handler's thread, so the caller returns before it
		// runs.
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				stateCallback.onClosed(PreviewSession.this);
			}
		});
	}

	public final void notifyConfigured() {
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				stateCallback.onConfigured(PreviewSession.this);
			}
		});
	}

	public final void notifyConfigureFailed(final Exception e) {
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				stateCallback.onConfigureFailed(PreviewSession.this, e);
			}
		});
	}

	public void shutdown() {
		try {
			// stop preview to stop listeners from receiving further frames
			device.stopPreview();
		}
		catch (Exception e) {
			// A failure to stop is reported, but the rest of the shutdown still runs.
			notifyConfigureFailed(e);
		}

		// release preview frames after stop preview
		releasePool();

		// notify the waiter about the auto focus failure
		notifyAutoFocus(false);

		this.closed = true;
		notifyClosed();
	}

	public final void notifyActive() {
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				stateCallback.onActive(PreviewSession.this);
			}
		});
	}

	public PreviewSession(@NonNull CameraDevice2 device, @NonNull SurfaceHolder holder, @Nullable List<PreviewListener> previewListeners, @Nullable ImageCallback pictureCallback, @NonNull StateCallback stateCallback, @NonNull Handler handler) {
		this.device = device;
		this.stateCallback = stateCallback;
		this.handler = handler;
		this.surfaceHolder = holder;
		this.previewListeners = previewListeners;
		this.pictureCallback = pictureCallback;
	}

	public void setPreviewSurface() {
		try {
			device.setPreviewDisplay(this.surfaceHolder);
		}
		catch (Exception e) {
			notifyConfigureFailed(e);
			return;
		}

		notifyConfigured();
	}

	public void notifyAutoFocus(boolean success) {
		// The field is cleared before the call, so the callback runs at most once and may start a
		// new autoFocus from inside onAutoFocus; with nothing pending, this does nothing.
		Camera.AutoFocusCallback callback = this.autoFocusCallback;
		if (null == callback) {
			return;
		}

		this.autoFocusCallback = null;
		callback.onAutoFocus(success, null);
	}

	public void autoFocus(Camera.Area area, Camera.AutoFocusCallback callback) {
		if (null != this.autoFocusCallback) {
			Logger.e(TAG, "auto focus already started");
			return;
		}

		this.autoFocusCallback = callback;
		device.postFocusArea(this, area);
	}

	public void startAutoFocus(Camera.Area focusArea) {
		try {
			CameraDeviceInfo capabilities = this.device.getCameraInfo();

			// The same area serves for focus and metering, each applied only when the camera
			// reports at least one slot for it.
			if (0 < capabilities.maxNumFoucsAreas) {
				this.device.applyFocusAreas(focusArea);
			}

			if (0 < capabilities.maxNumMeteringAreas) {
				this.device.applyMeteringAreas(focusArea);
			}

			if (this.device.isAutoFocusSupported()) {
				this.device.autoFocus();
			}
			else {
				// Without auto focus support, the pending callback is answered with failure at
				// once.
				notifyAutoFocus(false);
			}
		}
		catch (Exception e) {
			notifyConfigureFailed(e);
		}
	}

	public void close() {
		device.postSetListener(this);
	}

	public void onReleased() {
	}

	public void capture(CameraSettings settings) {
		// Stored before posting, so a picture delivered later is configured with this orientation.
		this.deviceOrientation = settings.deviceOrientation;

		device.postSettings(this, settings);
	}

	public void abortCapture(CameraSettings settings) {
		try {
			this.device.takePicture();
		}
		catch (Exception e) {
			notifyConfigureFailed(e);
		}
	}

	public void onPictureData(byte[] data, Object metadata) {
		if (null != this.pictureCallback) {
			// The frame wraps the callback's byte array rather than a pooled buffer, so its
			// release callback is the no-op ignoreFrame.
			FrameBuffer<ByteBuffer> pictureFrame = new FrameBuffer<>(ByteBuffer.wrap(data), PreviewSession::ignoreFrame);

			if (null != this.pictureConfig) {
				pictureFrame.configure(this.pictureConfig, this.deviceOrientation);
			}

			this.pictureCallback.onImageCaptured(pictureFrame, metadata);
		}

		// The preview is started again after each picture unless shutdown has run in the meantime.
		if (!this.closed) {
			try {
				this.device.startPreview();
			}
			catch (Exception e) {
				notifyConfigureFailed(e);
			}
		}
	}

	/**
	 * The shutter has fired and the legacy camera has stopped the preview; onPictureData starts it
	 * again, so there is nothing to do here.
	 */
	public void notifyStopped() {
	}

	public void setRepeatingRequest(CameraSettings settings) {
		device.postConfigure(this, settings);
	}

	public final void createFramePool(CameraSettings settings) {
		// NV21 buffer size with 16 pixels of padding in each dimension
		final int capacity = (settings.previewSize[0] + 16) * (settings.previewSize[1] + 16) * 3 / 2;

		this.framePool = new FramePool<>(3, allocator -> {
			return allocateFrame(capacity, allocator);
		}, this::onPoolEmpty);

		// A new pool has nothing queued yet, so the count restarts at zero.
		this.pendingFrames = 0;
	}

	public final void onPoolEmpty(FramePool<?, ?> pool) {
		this.device.postShutter();
	}

	public void refillIfPooled() {
		if (null == this.framePool) {
			return;
		}

		fillFramePool();
	}

	public final void fillFramePool() {
	    // Requires framePool to be non-null. It stops early when the pool has no free buffer or
	    // the device refuses one, leaving pendingFrames below 3 until the next delivered frame
	    // retries.
	    while (pendingFrames < 3) {
	        FrameBuffer<ByteBuffer> target = this.framePool.acquire();
			if (target == null) {
			    break;
            }

	        if (!this.device.addPreviewBuffer(target)) {
			    break;
            }

	        pendingFrames++;
	    }
    }

	public void deliverPreviewFrame(@PassRef FrameBuffer<ByteBuffer> frame) {
		// One queued buffer has come back, so the count drops before the refill at the end.
		pendingFrames--;
		// The timestamp is taken on arrival with elapsedRealtimeNanos, not supplied by the camera.
		long timestamp = SystemClock.elapsedRealtimeNanos();
		frame.setTimestamp(timestamp);

		Logger.fv(TAG, "preview frame %d", timestamp);

	    if (this.previewListeners != null) {
            final OrientedSize config = this.previewConfig;
			if (null != config) {
				frame.configure(config);
			}

            for (PreviewListener handler : this.previewListeners) {
                handler.onPreviewFrame(frame);
            }
        }

		// Once every listener has seen the frame, the device is topped back up to three buffers.
		fillFramePool();
	}

	public static void ignoreFrame(PoolFrame frame, int unusedFlags) {
	}

    /**
     * Allocates an ordinary heap ByteBuffer of the computed capacity, tied to the pool's
     * allocator.
     */
    public static FrameBuffer<ByteBuffer> allocateFrame(int capacity, PoolFrame.Allocator allocator) {
		return new FrameBuffer<>(ByteBuffer.allocate(capacity), allocator);
	}

	public final void releasePool() {
		// Resets the count, asks the device to drop its queued buffers and forgets the pool, so
		// the next configure with listeners builds a fresh one.
		this.pendingFrames = 0;

		device.releaseBuffers();

		this.framePool = null;
	}

	public void configure(CameraSettings settings) {
		// A changed preview size makes the old buffers the wrong capacity, so the preview is
		// stopped and the pool dropped, to be rebuilt below.
		boolean sizeChanged = device.previewSizeChanged(settings);

		if (sizeChanged) {
			try {
				device.stopPreview();
			} catch (Exception e) {
				// ignored, the buffers are released anyway
			}

			releasePool();
		}

		int flag;
		try {
			flag = device.applySettings(settings, sizeChanged);
		}
		catch (Exception e) {
			notifyConfigureFailed(e);
			return;
		}

		// orientation of the preview buffer for the current display orientation
		CameraDeviceInfo info = this.device.getCameraInfo();
		int ori = CameraUtils.getPreviewBufferOrientation(info.lensFacing, settings.displayOrientation);

		final List<PreviewListener> listeners = this.previewListeners;
		if (null != listeners && !listeners.isEmpty()) {
			// setup preview frame pool
			if (null == this.framePool) {
				createFramePool(settings);
				fillFramePool();

				OrientedSize config = new OrientedSize();
				config.width = settings.previewSize[0];
				config.height = settings.previewSize[1];
				config.orientation = ori;

				this.previewConfig = config;
				for (PreviewListener handler : listeners) {
					handler.onPreviewConfigure(config);
				}
			}
		}

		final ImageCallback pictureCallback = this.pictureCallback;
		// Unlike the preview path, this runs on every configure that carries a picture size.
		if (null != pictureCallback && null != settings.pictureSize) {
			OrientedSize config = new OrientedSize();
			config.width = settings.pictureSize[0];
			config.height = settings.pictureSize[1];
			config.orientation = ori;

			this.pictureConfig = config;
			pictureCallback.onImageConfigured(config, null);
		}

		// start preview after frame pool created.
		try {
			device.startPreview();
		}
		catch (Exception e) {
			notifyConfigureFailed(e);
			return;
		}

		try {
			// Zoom is applied only after the preview has started, using the value applySettings
			// returned.
			device.applyZoomFlag(flag);
		}
		catch (Exception e) {
			notifyConfigureFailed(e);
			return;
		}

		// Reached only when every step succeeded; each failure above ends the method after a
		// single onConfigureFailed.
		notifyActive();
	}

	public static StateCallback getStateCallback(PreviewSession session) {
		return session.stateCallback;
	}

	public
	interface StateCallback {
		void onActive(PreviewSession session);

		void onClosed(PreviewSession session);

		void onConfigureFailed(PreviewSession session, Exception e);

		void onConfigured(PreviewSession session);
	}

    public void setPreviewListeners(@Nullable List<PreviewListener> previewListeners) {
        // Takes effect at the next delivered frame; a pool is created only if configure runs again
        // while framePool is null.
        this.previewListeners = previewListeners;
    }
}
