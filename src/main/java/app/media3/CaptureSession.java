/*
 * Declares a recording session fed by a video source and an optional audio channel, started with a
 * record config and stopped on demand.
 */
package app.media3;

import androidx.annotation.Nullable;

import app.race.audio.RaceAudioChannel;

import com.taobao.taopai.stage.CaptureOutputBinder;

public abstract class CaptureSession extends MediaComponent
{
	public abstract void setVideoSource(CaptureOutputBinder videoSource);

	public abstract void setAudioSource(@Nullable RaceAudioChannel audioSource);

	public abstract void start(RecordConfig config) throws Exception;

	public abstract void stop();
}
