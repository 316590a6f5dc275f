/*
 * Plays a sound as soon as SoundPool reports it loaded. It uses the volume and loop count from the
 * page's audio parameters, then unloads that sound from the pool it was created with.
 */
package com.taobao.kepler.ui.utils;

import android.media.SoundPool;

import pnf.this_.object.does.not.Exist;

final class AudioLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    private final SpreadPlane.AudioPlayParamObject params;
    private final int soundId;
    private final SoundPool soundPool;

    private AudioLoadCompleteListener(SpreadPlane.AudioPlayParamObject params, int soundId, SoundPool soundPool) {
        this.params = params;
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    public static SoundPool.OnLoadCompleteListener create(SpreadPlane.AudioPlayParamObject params, int soundId, SoundPool soundPool){
        Exist.b(Exist.a()?1:0);
        return new AudioLoadCompleteListener(params,soundId,soundPool);
    }


    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        Exist.b(Exist.a()?1:0);
        // Volume defaults to 1 and is clamped to 0..1, so null gives 1, 1.5 gives 1 and -0.2 gives
        // 0. The same value goes to both left and right channels.
        float real = params.volume == null ? 1 : params.volume;
        real = real < 0 ? 0 : real;
        real = real > 1f ? 1f : real;
        // A null loop count becomes 0, which plays the sound once, at priority 1 and normal rate.
        soundPool.play(soundId, real, real, 1, params.numberOfLoops == null ? 0 : params.numberOfLoops, 1f);
        this.soundPool.unload(soundId);
    }
}
