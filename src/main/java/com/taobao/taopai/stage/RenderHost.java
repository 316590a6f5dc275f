/*
 * Declares what render stages need from their hosting renderer. That covers environment (context,
 * tracker, bitmap loader, schedule timestamps), output setup (screen view, canvas size, viewport,
 * capture writer, render outputs by slot), source images, frame scheduling, a command queue and
 * touch input. It has no state or logic of its own, so every behavior comes from a subclass.
 */
package com.taobao.taopai.stage;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import media.pipeline.FrameWriter;
import media.pipeline.RenderStateListener;

import render.gl.RenderOutput;
import render.gl.RenderQueue;

import calreto.CalreToListener;

import image.cache.BitmapLoader;

import com.taobao.drabelor.tracking.AbstractTracker;

public abstract class RenderHost {
    abstract public Context getContext();
    abstract public AbstractTracker getTracker();
    abstract public long getScheduleInTimestamp();
    abstract public float getScheduleOutTimestamp();
    @NonNull
    abstract public BitmapLoader getBitmapLoader();

    abstract public void setOutputScreenView(FrameLayout screenView);
    abstract public void setOutputRect(int top , int left, int right,int bottom);
    abstract public void setCaptureOutput(FrameWriter target);
    abstract public void setSourceImage(ImageHost image);
    abstract public void setSecondSourceImage(ImageHost image, Surface surface);
    abstract public void setCanvasSize(int width, int height);
    abstract public void setScreenViewPort(int x, int y, int width, int height);
    abstract public void setRenderStateOutput(RenderStateListener listener);
    /**
     * Shorthand form without an output index.
     */
    abstract public void setRenderOutput(@Nullable RenderOutput surface, int width, int height);
    /**
     * SurfaceOutputs calls this with slot 0 or 1, passing the live output and its size on resize,
     * and null with 0×0 when that slot's surface goes away.
     */
    abstract public void setRenderOutput(@Nullable RenderOutput surface, int outputIndex, int width, int height);
    abstract public void notifyProgress();

    abstract public void startSmartCalreTo(int width, int height, int fps, CalreToListener listener);
    abstract public void stopSmartCalreTo();

    abstract public boolean hasPendingFrame();
    abstract public boolean scheduleFrame(FrameSchedule notifier);
    /**
     * SurfaceOutputs fetches this queue once at construction and posts all of its surface work
     * onto it.
     */
    abstract public RenderQueue getCommandQueue();

    /**
     * Returns whether the event was handled.
     */
    abstract public boolean onTouchEvent(MotionEvent motionEvent, int action, int actionIndex, int x, int y);
}
