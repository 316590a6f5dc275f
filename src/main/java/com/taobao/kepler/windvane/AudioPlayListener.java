/*
 * Plays a sound as soon as its SoundPool load finishes, using the volume and loop count from an
 * AudioPlayParamObject, then unloads the sample; create builds the listener that is registered
 * with the pool.
 */
package com.taobao.kepler.windvane;

import android.media.SoundPool;

/**
 * Plays the loaded sound once loading completes, then unloads it.
 */
final class AudioPlayListener implements SoundPool.OnLoadCompleteListener {

    private final SpreadPlane.AudioPlayParamObject params;
    private final SoundPool pool;
    private final int soundId;

    private AudioPlayListener(SpreadPlane.AudioPlayParamObject params, int soundId, SoundPool pool) {
        this.params = params;
        this.soundId = soundId;
        this.pool = pool;
    }

    public static SoundPool.OnLoadCompleteListener create(
            SpreadPlane.AudioPlayParamObject params, int soundId, SoundPool pool) {
        return new AudioPlayListener(params, soundId, pool);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // A null volume means full volume, and the value is then clamped to 0..1, so 1.5 becomes 1
        // and -0.2 becomes 0.
        float volume = params.volume == null ? 1F : params.volume;
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 1) {
            volume = 1;
        }
        // A null loop count falls back to 0, which SoundPool plays once with no repeat.
        int loop = params.numberOfLoops == null ? 0 : params.numberOfLoops;

        // Same volume on left and right, priority 1, playback rate 1 (normal speed).
        soundPool.play(soundId, volume, volume, 1, loop, 1);
        pool.unload(soundId);
    }
}
