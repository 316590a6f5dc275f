/*
 * Runs an AlgRecognizeScene session on a MediaChainEngine and reports to a CalreToListener through
 * event codes. Code 1 is sent when a scene is created, 2 carries each recognized text, and 3 is
 * sent on stop. Starting before an engine is set only stores a DetectConfig; setMediaChainEngine
 * later creates the scene and applies that config. Recognition callbacks are re-posted to the main
 * looper before reaching the listener.
 */
package com.taobao.taopai.stage;

import android.os.Handler;
import android.os.Looper;

import com.taobao.android.librace.AlgRecognizeScene;
import com.taobao.android.librace.MediaChainEngine;

import calreto.CalreToListener;

public class SmartSceneDetector
        implements AlgRecognizeScene.CallBackListener
{
    public static final int DEFAULT_FRAMES = 20;
    public static final int DEFAULT_FREQUENCY = 3;
    public static final int DEFAULT_THRESHOLD = 90;

    public AlgRecognizeScene scene;
    public DetectConfig detectConfig;

    public CalreToListener detectListener;

    public MediaChainEngine engine;

    public Handler handler = new Handler(Looper.getMainLooper());

    public void setMediaChainEngine(MediaChainEngine engine) {
        this.engine = engine;

        // A scene is created here only when a config is pending; any existing scene is released
        // first.
        if(this.detectConfig != null) {
            if(scene != null) {
                scene.release();
            }
            scene = new AlgRecognizeScene(this.engine.getEngineHandler(), this);
            // The threshold is a percentage divided by 100, so 90 becomes 0.9f. setParams takes
            // frequency, threshold, frames, which differs from the config's constructor order.
            scene.setParams(detectConfig.frequency, detectConfig.threshold / 100f, detectConfig.frames);

            if(this.detectListener != null) {
                this.detectListener.onDetectEvent(1, "");
            }
        }
    }

    public void startSmartCalreTo(int frames, int frequency, int threshold, CalreToListener listener) {
        startSmartCalreTo(listener);

        // Without an engine no scene exists, so the values are kept in a config for
        // setMediaChainEngine; otherwise they go straight to the new scene.
        if(scene == null) {
            createConfig(frames, frequency, threshold);
        } else {
            scene.setParams(frequency, threshold / 100f, frames);
        }
    }

    public final void createConfig(int frames, int frequency, int threshold) {
        detectConfig = new DetectConfig(frames, frequency, threshold);
    }

    public void stopSmartCalreTo() {
        // The listener hears code 3 before the scene is released. It and the config are then
        // cleared, so callbacks already posted find no listener.
        if(this.detectListener != null) {
            this.detectListener.onDetectEvent(3, "");
        }

        if(scene != null) {
            scene.release();
            scene = null;
        }

        this.detectListener = null;
        this.detectConfig = null;
    }

    public void startSmartCalreTo(CalreToListener listener) {
        // Restarting stops the running session, so the previous listener receives code 3 before
        // the new one is stored.
        if(scene != null) {
            stopSmartCalreTo();
        }

        this.detectListener = listener;

        if(this.engine != null) {
            scene = new AlgRecognizeScene(this.engine.getEngineHandler(), this);
            this.detectListener.onDetectEvent(1, "");
        }
    }

    public void onCallBack(final String text) {
        // The text reaches the listener on the main thread, and the listener is checked when the
        // task runs rather than when it was posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(detectListener != null) {
                    detectListener.onDetectEvent(2, text);
                }
            }
        });
    }

    public class DetectConfig {
        public int frames;     //持续的帧数
        public int frequency;  //识别间隔
        public int threshold;  //阀值

        public DetectConfig(int frames, int frequency, int threshold) {
            this.frames = frames;
            this.frequency = frequency;
            this.threshold = threshold;
        }
    }
}
