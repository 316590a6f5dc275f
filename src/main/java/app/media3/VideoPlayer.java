/*
 * Declares a player for a project's video composition, driven by play and pause, with output
 * surfaces, a loop flag, time queries in milliseconds and extension lookup by class. It also takes
 * page lifecycle events and content-change notices, and is released through close.
 */
package app.media3;

import app.media.AbstractPlayer;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.tixel.dom.v1.VideoTrack;

import java.io.Closeable;

import extension.Extension;

public abstract class VideoPlayer extends AbstractPlayer implements Closeable
{
	/**
	 * Track id constants: primary is 0, audio is 1.
	 */
	public static final int TRACK_PRIMARY = 0;
	public static final int TRACK_AUDIO = 1;

	public abstract void setProject(@NonNull Project project);

	public abstract void setProject(@NonNull Project project, @NonNull VideoTrack track);

	public abstract void setShardMask(int shardMask);

	public abstract int getShardMask();

	public abstract void play();

	public abstract void pause();

	public abstract void setOutputSurface(SurfaceHolder holder);

	public abstract void setOutputSurface(SurfaceHolder holder, int trackId);

	public abstract int getDurationMillis();

	public abstract int getCurrentTimeMillis(int trackId);

	public abstract int getCurrentTimeMillis();

	public abstract void setLoop(boolean loop);

	public abstract <T extends Extension> T getExtension(@NonNull Class<T> clazz);

	public abstract void onPageStart();

	public abstract void onPageStop();

	public abstract void onPageResume();

	public abstract void onPagePause();

	/**
	 * content must be one of the values allowed by the Composition0.Content annotation.
	 */
	public abstract void notifyContentChanged(@Composition0.Content int content);

	@Override
	public abstract void close();
}
