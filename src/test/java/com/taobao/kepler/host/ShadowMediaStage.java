/*
 * Each nested class shadows one native-backed class on its own, with no shared state between them.
 * Initialisers return handle 1, so no caller ever sees the 0 that would signal a failed native
 * create. Every instance gets the same handle, so natives cannot tell instances apart by handle.
 * Only the nested classes carry @Implements, so a test must list each one it needs in its
 * Robolectric shadows config.
 */
package com.taobao.kepler.host;

import android.content.res.AssetManager;

import com.taobao.taopai.jni.MessageQueue;
import com.taobao.taopai.opengl.Draw2DContext;
import com.taobao.taopai.stage.Element;
import com.taobao.taopai.stage.GroupElement;
import com.taobao.taopai.stage.LegacyEffectElement;
import com.taobao.taopai.stage.SceneElement;
import com.taobao.taopai.stage.Stage;
import com.taobao.taopai.stage.TextureElement;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the media engine's native render stage (a renderer, with no library under Robolectric): the message
 * queue, stage, elements and 2D draw context each get one handle, tree links and disposals succeed, the stage is
 * ready at once; draws and settings do nothing.
 */
public class ShadowMediaStage {

    /**
     * nInitialize returns 1 and nAttachCurrentThread returns true, so attaching the queue to any
     * thread succeeds without a real native loop behind it.
     */
    @Implements(MessageQueue.class)
    public static class ShadowMessageQueue {
        @Implementation
        protected static long nInitialize() {
            return 1;
        }

        @Implementation
        protected static boolean nAttachCurrentThread(long nativeHandle) {
            return true;
        }
    }

    @Implements(Stage.class)
    public static class ShadowStage {
        /**
         * The listener and asset manager are ignored, so the stage never calls back into its Java
         * listener.
         */
        @Implementation
        protected static long nInitialize(long nativeMessageQueue, Stage listener, AssetManager assetManager) {
            return 1;
        }

        /**
         * Always ready, so any code that waits for stage readiness proceeds at once.
         */
        @Implementation
        protected static boolean nIsReady(long nativeInstance) {
            return true;
        }
    }

    /**
     * Nothing is recorded, so a child can be removed without ever having been appended, and
     * disposing twice still returns true.
     */
    @Implements(Element.class)
    public static class ShadowElement {
        @Implementation
        protected static boolean nDispose(long nativeInstance) {
            return true;
        }

        @Implementation
        protected static boolean nAppendChild(long nativeInstance, long child) {
            return true;
        }

        @Implementation
        protected static boolean nRemoveChild(long nativeInstance, long child) {
            return true;
        }
    }

    @Implements(GroupElement.class)
    public static class ShadowGroupElement {
        /**
         * Group, scene and legacy-effect elements each get handle 1 from their no-argument
         * initialiser.
         */
        @Implementation
        protected static long nInitialize() {
            return 1;
        }
    }

    @Implements(SceneElement.class)
    public static class ShadowSceneElement {
        @Implementation
        protected static long nInitialize() {
            return 1;
        }
    }

    @Implements(LegacyEffectElement.class)
    public static class ShadowLegacyEffectElement {
        @Implementation
        protected static long nInitialize() {
            return 1;
        }
    }

    @Implements(TextureElement.class)
    public static class ShadowTextureElement {
        /**
         * The content listener is not kept, so no texture-content callbacks come back from this
         * shadow.
         */
        @Implementation
        protected static long nInitialize(TextureElement contentListener) {
            return 1;
        }
    }

    @Implements(Draw2DContext.class)
    public static class ShadowDraw2DContext {
        /**
         * The asset manager is ignored; the 2D draw context gets handle 1.
         */
        @Implementation
        protected static long nInitialize(AssetManager nativeAssetManager) {
            return 1;
        }
    }
}
