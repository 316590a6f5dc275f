/*
 * Relays render state notifications from the host to an optional callback. The constructor
 * registers a listener with the host that forwards each state and object pair to
 * renderStateCallback when one is set. Notifications that arrive while no callback is set are
 * dropped.
 */
package com.taobao.taopai.stage;

import media.pipeline.RenderStateListener;

public class RenderStateStage extends BaseStage {
    public static final int REDNER_STATE_CARD_PRASING_DONE = 10086;//卡片解析完成
    public static final int REDNER_STATE_RACE_INIT = 10087;

    public RenderStateCallback renderStateCallback;
    public final RenderHost host;

    public RenderStateStage(RenderHost host) {
        this.host = host;
        // Field initializers run before the constructor body, so renderStateListener is already
        // built when it is passed to the host.
        this.host.setRenderStateOutput(renderStateListener);
    }

    public RenderStateListener renderStateListener = new RenderStateListener() {
        @Override
        public void renderStateNotify(int state, Object object) {
            // The callback is read when each notification arrives, so setRenderStateCallback can
            // swap or clear it at any time.
            if (null != renderStateCallback) {
                renderStateCallback.renderStateNotify(state, object);
            }
        }
    };

    public void setRenderStateCallback(RenderStateCallback renderStateCallback) {
        this.renderStateCallback = renderStateCallback;
    }

    public interface RenderStateCallback {
        public void renderStateNotify(int state, Object object);
    }
}
