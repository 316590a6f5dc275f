/*
 * Copies beauty and face-shape parameters from a MediaChainEngine into two maps, keeping only
 * nonzero readings. It can then push one level back to every beauty type it loaded. loadParams
 * must run before applyBeautyLevel, because applyBeautyLevel only touches keys already in
 * beautyParams. reset clears both maps on the caller's thread and queues the reload on the render
 * queue, where a failure goes to a stat call instead of propagating.
 */
package com.taobao.taopai.stage;

import com.taobao.android.librace.MediaChainEngine;

import render.gl.RenderQueue;
import app.log.Logger;
import media.cover.DrabeLorStat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BeautyAdjuster {
    public MediaChainEngine engine;

    public RenderQueue renderQueue;

    public Set<Integer> beautyTypes = new HashSet();

    public Map<Integer, Float> beautyParams = new HashMap<>();

    public Map<Integer, Float> faceShapeParams = new HashMap<>();

    public BeautyAdjuster(RenderQueue renderQueue, MediaChainEngine engine) {
        this.renderQueue = renderQueue;
        this.engine = engine;

        Integer[] types = new Integer[]{
                4,
                5,
                10,
                11,
                12,
                13,
                16,
                17,
                18,
                19,
                20,
                21};
        beautyTypes.addAll(Arrays.asList(types));
    }

    public final void loadParams() {
        // Beauty types are probed from 1 to 20 and face-shape types from 0 to 21. A reading of
        // exactly 0 is treated as unset and left out of the map.
        for(int i=1; i<=20; i++) {
            float value = engine.getBeautyParam(i);
            if(value != 0) {
                beautyParams.put(i, value);
            }
            Logger.i("RaceBeautyAdjust", "get beauty type = " + i + ", value = " + value);
        }

        for(int i=0; i<=21; i++) {
            float value = engine.getFaceShape(i);
            if(value != 0) {
                faceShapeParams.put(i, value);
            }
            Logger.i("RaceBeautyAdjust", "get shape type = " + i + ", value = " + value);
        }
    }

    /**
     * Negative levels are ignored. Any other level is divided by 100 with no upper clamp, so 60
     * sets 0.6f and 150 sets 1.5f.
     */
    public void applyBeautyLevel(int level) {
        if(level < 0) {
            return;
        }

        // Every loaded beauty type gets the same value, which replaces its individual setting in
        // the engine; the map still holds the values read earlier.
        for(int type : beautyParams.keySet()) {
            engine.setBeautyParam(type, (float) (level / 100.0));
            Logger.i("RaceBeautyAdjust", "udpate beauty type = " + type + ", value = " + ((float) (level / 100.0)));
        }
    }

    /**
     * The maps are emptied at once, so the getters return empty maps until the queued reload has
     * run on the render queue.
     */
    public void reset() {
        beautyParams.clear();
        faceShapeParams.clear();

        renderQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshParams();
                } catch (Throwable e) {
                    DrabeLorStat.statError("race_render", "update_beauty", e.getMessage());
                }
            }
        });
    }

    /**
     * Returns the live field rather than a copy, so later loads and resets show up in the map the
     * caller holds.
     */
    public Map<Integer, Float> getBeautyParams() {
        return beautyParams;
    }

    public Map<Integer, Float> getFaceShapeParams() {
        return faceShapeParams;
    }

    private void refreshParams() {
        loadParams();
    }
}
