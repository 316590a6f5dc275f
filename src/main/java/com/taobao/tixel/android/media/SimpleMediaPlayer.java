/*
 * Declares the contract for a video player built on AbstractPlayer, leaving rendering surface,
 * media source, audio, rate, looping, position and shutdown to subclasses. The only concrete
 * behaviour is the mode-aware seek, which forwards to the single-argument seekTo.
 */
package com.taobao.tixel.android.media;

import app.media.AbstractPlayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通过Source切换视频资源，能够基于seek精确到秒级以下的视频帧播放暂停，支持循环、静音播放并快速设置播放速率的视频播放器接口
 */
public abstract class SimpleMediaPlayer extends AbstractPlayer {
    /**
     * Has SOURCE retention, so it marks int parameters for compile-time checks only and is absent
     * at run time; it declares no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeekMode {
    }

    abstract public void setSurface(Surface surface);

    abstract public void setSource(@Nullable Context context, @Nullable Uri uri);

    abstract public void setSource(@Nullable String path, @Nullable Context context, @Nullable Uri uri);

    abstract public void setSource(@Nullable String path);

    abstract public void setMute(boolean mute);

    abstract public void setVolume(float volume);

    abstract public void setPlaybackRate(float rate);

    abstract public float getPlaybackRate();

    /**
     * Seeks with the given seek mode; this default implementation ignores the mode.
     */
    public boolean seekTo(int msec, @SeekMode int seekMode) {
        return seekTo(msec);
    }

    abstract public void setVideoMode(boolean isVideoMode);

    abstract public int getCurrentPosition();

    abstract public void close();

    abstract public void setLoop(boolean loop);
}
