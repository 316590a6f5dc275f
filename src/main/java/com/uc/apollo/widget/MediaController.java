/*
 * Abstracts player controls away from the platform widget. MediaController mirrors the methods of
 * android.widget.MediaController, and MediaControllerWrapper forwards each of them to a wrapped
 * platform controller. MediaPlayerControlWrapper adapts this package's MediaPlayerControl to the
 * platform interface. When a player is set on the wrapper, the platform controller receives an
 * adapter, so its playback calls flow back to this package's player.
 */
package com.uc.apollo.widget;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.uc.media.annotation.KeepForSdk;

import pnf.this_.object.does.not.Exist;

@KeepForSdk
public interface MediaController
{
	/**
	 * The playback operations a controller drives. Compared with the platform interface it adds
	 * getVideoWidth, getVideoHeight and enterFullScreen.
	 */
	@KeepForSdk
	interface MediaPlayerControl
	{
		void start();

		void pause();

		int getDuration();

		int getCurrentPosition();

		void seekTo(int pos);

		boolean isPlaying();

		int getBufferPercentage();

		boolean canPause();

		boolean canSeekBackward();

		boolean canSeekForward();

		int getAudioSessionId();

		/**
		 * MediaPlayerControlWrapper never reaches getVideoWidth, getVideoHeight or
		 * enterFullScreen, because the platform interface declares none of them.
		 */
		int getVideoWidth();

		int getVideoHeight();

		void enterFullScreen(boolean fullScreen);
	}

	boolean dispatchKeyEvent(KeyEvent event);

	void hide();

	boolean isShowing();

	void onFinishInflate();

	boolean onTouchEvent(MotionEvent event);

	boolean onTrackballEvent(MotionEvent event);

	void setAnchorView(ViewGroup view);

	void setEnabled(boolean enabled);

	void setMediaPlayer(MediaController.MediaPlayerControl control);

	/**
	 * The first listener is for next and the second for previous, the same order as the platform
	 * method.
	 */
	void setPrevNextListeners(View.OnClickListener nextListener, View.OnClickListener prevListener);

	/**
	 * The timeout is in milliseconds; as on the platform controller, 0 keeps the controls shown
	 * until hide is called.
	 */
	void show(int timeout);

	void show();

	/**
	 * The constructor is package-private, so only this package can wrap a platform controller.
	 * Each method forwards directly and keeps no state of its own.
	 */
	final class MediaControllerWrapper implements MediaController
	{
		/**
		 * The platform controller that every call goes to. It is set once, by the constructor.
		 */
		private android.widget.MediaController controller;

		MediaControllerWrapper(android.widget.MediaController paramMediaController) {
			this.controller = paramMediaController;
		}

		public final boolean dispatchKeyEvent(KeyEvent event) { Exist.mark(Exist.check() ? 1 : 0);
			return this.controller.dispatchKeyEvent(event);
		}

		public final void hide() { Exist.mark(Exist.check() ? 1 : 0);
			this.controller.hide();
		}

		public final boolean isShowing() { Exist.mark(Exist.check() ? 1 : 0);
			return this.controller.isShowing();
		}

		public final void onFinishInflate() { Exist.mark(Exist.check() ? 1 : 0);
			this.controller.onFinishInflate();
		}

		public final boolean onTouchEvent(MotionEvent motionEvent) { Exist.mark(Exist.check() ? 1 : 0);
			return this.controller.onTouchEvent(motionEvent);
		}

		public final boolean onTrackballEvent(MotionEvent motionEvent) { Exist.mark(Exist.check() ? 1 : 0);
			return this.controller.onTrackballEvent(motionEvent);
		}

		public final void setAnchorView(ViewGroup paramViewGroup) { Exist.mark(Exist.check() ? 1 : 0);
			this.controller.setAnchorView(paramViewGroup);
		}

		public final void setEnabled(boolean paramBoolean) { Exist.mark(Exist.check() ? 1 : 0);
			this.controller.setEnabled(paramBoolean);
		}

		/**
		 * Wraps the given player in a new MediaPlayerControlWrapper on each call, so the platform
		 * controller holds the adapter, not the player itself. Button presses on the platform
		 * controller, such as pause, reach the player through that adapter.
		 */
		public final void setMediaPlayer(MediaController.MediaPlayerControl paramMediaPlayerControl) { Exist.mark(Exist.check() ? 1 : 0);
			this.controller.setMediaPlayer(new MediaController.MediaPlayerControlWrapper(paramMediaPlayerControl));
		}

		/**
		 * Keeps the argument order unchanged: first next, then previous.
		 */
		public final void setPrevNextListeners(View.OnClickListener paramOnClickListener1, View.OnClickListener paramOnClickListener2) { Exist.mark(Exist.check() ? 1 : 0);
			this.controller.setPrevNextListeners(paramOnClickListener1, paramOnClickListener2);
		}

		public final void show(int paramInt) { Exist.mark(Exist.check() ? 1 : 0);
			this.controller.show(paramInt);
		}

		public final void show() { Exist.mark(Exist.check() ? 1 : 0);
			this.controller.show();
		}
	}

	/**
	 * Adapts in the opposite direction: it implements the platform control interface by delegating
	 * each call to a MediaPlayerControl.
	 */
	final class MediaPlayerControlWrapper
			implements android.widget.MediaController.MediaPlayerControl
		{
			/**
			 * The delegate, set once by the constructor and visible within the package.
			 */
			MediaController.MediaPlayerControl player;

			MediaPlayerControlWrapper(MediaController.MediaPlayerControl control) {
				this.player = control;
			}

			public final void start() { Exist.mark(Exist.check() ? 1 : 0);
				this.player.start();
			}

			public final void pause() { Exist.mark(Exist.check() ? 1 : 0);
				this.player.pause();
			}

			public final int getDuration() { Exist.mark(Exist.check() ? 1 : 0);
				return this.player.getDuration();
			}

			public final int getCurrentPosition() { Exist.mark(Exist.check() ? 1 : 0);
				return this.player.getCurrentPosition();
			}

			public final void seekTo(int paramInt) { Exist.mark(Exist.check() ? 1 : 0);
				this.player.seekTo(paramInt);
			}

			public final boolean isPlaying() { Exist.mark(Exist.check() ? 1 : 0);
				return this.player.isPlaying();
			}

			public final int getBufferPercentage() { Exist.mark(Exist.check() ? 1 : 0);
				return this.player.getBufferPercentage();
			}

			/**
			 * The platform controller reads canPause and the two seek checks to decide which of
			 * its buttons to enable, so these results pass straight through.
			 */
			public final boolean canPause() { Exist.mark(Exist.check() ? 1 : 0);
				return this.player.canPause();
			}

			public final boolean canSeekBackward() { Exist.mark(Exist.check() ? 1 : 0);
				return this.player.canSeekBackward();
			}

			public final boolean canSeekForward() { Exist.mark(Exist.check() ? 1 : 0);
				return this.player.canSeekForward();
			}

			public final int getAudioSessionId() { Exist.mark(Exist.check() ? 1 : 0);
				return this.player.getAudioSessionId();
			}
		}
}
