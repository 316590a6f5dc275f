/*
 * Hosts a canvas drawn by FCanvasInstance inside a widget platform view. registerSelf installs the
 * image loader and registers the JSI plugin, and it registers a factory for the canvas view type
 * when isCanvasBlocked returns true. The constructor builds a canvas id from the engine instance
 * id and the id parameter, then creates a frame layout. The layout's size and visibility changes
 * drive canvas resize and pause or resume. The constructor then adds the canvas view to the layout
 * and posts a ready event. dispose destroys the instance and unbinds touch events.
 */
package app.widget2;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.cannal_engine.canvas.MultiTouchSupportWidgetEventProducer;
import com.alibaba.garbero.cannal_engine.platformview.core.WXBasePlatformView;
import com.alibaba.triver.flutter.canvas.backend.FCanvasConfig;
import com.alibaba.triver.flutter.canvas.backend.FCanvasFactory;
import com.alibaba.triver.flutter.canvas.backend.image.AlicdnImageProviderV2;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.taobao.android.fcanvas.integration.FCanvasInstance;
import com.taobao.android.fcanvas.integration.adapter.OnCanvasErrorListener;
import com.taobao.android.fcanvas.integration.image.ExternalAdapterImageProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import app.callbacks.CanvasFrameListener;
import app.unicorn.UnicornEngineManager;
import widget.WidgetUtils;
import platformview.PlatformViewFactory;
import platformview.PlatformView;

public class FCanvasPlatformView extends WXBasePlatformView {

    /**
     * The constructor appends mAppId to this tag, so log lines name the app.
     */
    public String logTag = "TRWidgetPlatformView_FCanvas_";

    /**
     * Built by resolveCanvasId; an instance id u1 and id param c2 give u1_c2.
     */
    public String canvasId; // unicornInstanceId + inner id
    
    /**
     * Returned by getView and parent of the canvas view. It stays null when the constructor stops
     * early.
     */
    public InnerFrameLayout frameLayout;
    public FCanvasInstance canvasInstance;

    public AlicdnImageProviderV2 imageProvider;
    /**
     * dispose unbinds it from frameLayout when both are set.
     */
    public MultiTouchSupportWidgetEventProducer touchEventProducer;

    public FCanvasPlatformView(int ref, Context context, HashMap<String, String> viewType, HashMap<String, Object> params, HashSet<String> supportedEvents) {
        super(ref, context, viewType, params, supportedEvents);

        logTag += mAppId;

        // The early returns here and below leave canvasId, frameLayout and canvasInstance null, so
        // getView returns null for such a view.
        if (context == null || params == null) {
            RVLogger.e(getLogTag(), "create PlatformView failed.");
            return;
        }

        canvasId = resolveCanvasId(params);
        if (TextUtils.isEmpty(canvasId)) {
            RVLogger.e(getLogTag(), "create PlatformView failed. can not resolve canvas id...");
            return;
        }

        imageProvider = new AlicdnImageProviderV2(mApp, mAppId);

        // Created before the canvas instance. Its listeners null-check canvasInstance because that
        // field may not be set yet, or creation may fail.
        frameLayout = createFrameLayout(context);

        canvasInstance = createCanvasInstance(context, canvasId, imageProvider);
        if (canvasInstance != null) {
            View v = canvasInstance.getCanvasView();
            frameLayout.addView(v);
            RVLogger.d(getLogTag(), "create FCanvasInstance success (id:" + canvasId + ")");
        } else {
            RVLogger.e(getLogTag(), "create FCanvas instance failed");
        }

        // Posting delays the ready event until the layout's message queue runs, after the
        // constructor has returned. The event fires even when the canvas instance could not be
        // created.
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                triggerReady();
            }
        });

        // Reports widget type 2 for every view that gets past the id check.
        FCanvasWidgetApm.commitWidgetApm(mApp, 2);
    }

    @Override
    public String getLogTag() {
        return logTag;
    }

    @Override
    public View getView() {
        return frameLayout;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    /**
     * Destroys the canvas before unbinding touch events. Each step is skipped when its object was
     * never created.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (canvasInstance != null) {
            canvasInstance.destroy();
        }
        if (touchEventProducer != null && frameLayout != null) {
            touchEventProducer.unbindTouchEvent(frameLayout);
        }
    }

    /**
     * True means blocked. The blacklist is checked first and always wins. Otherwise a global
     * switch unblocks all apps, and failing that only whitelisted apps are unblocked. A null appId
     * is passed to these lookups as is.
     */
    public static boolean isCanvasBlocked(@Nullable String appId) {
        if (FCanvasConfig.isCanvasRenderObjectBlackListHit(appId)) {
            return true;
        }

        if (FCanvasConfig.enableCanvasRenderObjectCompletely()) {
            return false;
        }

        return !FCanvasConfig.isCanvasRenderObjectWhiteListHit(appId);
    }

    public static void registerSelf(@NonNull UnicornEngineManager manager, @Nullable App app, @NonNull String unicornInstanceId) {
        FCanvasFactory.installImageLoader(app);
        Context applicationContext = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        // Without an application context, the plugin is registered with an empty native library
        // folder.
        String nativeLibraryDir = applicationContext != null ? applicationContext.getApplicationInfo().nativeLibraryDir : "";

        manager.registerJSPlugin(unicornInstanceId, nativeLibraryDir, "fcanvas_qk_jsi");

        // The canvas factory is registered only when isCanvasBlocked returns true for this app.
        // The three-argument create returns null, so only the variant with parameters yields a
        // view.
        if (isCanvasBlocked(app == null ? null : app.getAppId())) {
            manager.registerPlatformView(unicornInstanceId, "canvas", new PlatformViewFactory() {
                @Override
                public PlatformView create(Context context, int id, String instanceId, HashMap<String, String> defParams, HashMap<String, Object> params, HashSet<String> events) {
                    return new FCanvasPlatformView(id, context, defParams, params, events);
                }
    
                @Override
                public PlatformView create(Context context, int id, String instanceId) {
                    return null;
                }
            });
        }

    }

    @NonNull
    public final InnerFrameLayout createFrameLayout(@NonNull Context context) {
        return new InnerFrameLayout(context)
            .whenSizeChanged(new WXBasePlatformView.SizeChangedListener() {
                @Override
                public void onSizeChanged(int w, int h, int oldw, int oldh) {
                    // Forwards both the new and old sizes. Below, VISIBLE resumes rendering and
                    // GONE or INVISIBLE pauses it.
                    if (canvasInstance != null) {
                        canvasInstance.resizeCanvas(w, h, oldw, oldh);
                    }
                }
            })
            .whenVisibilityChanged(new WXBasePlatformView.VisibilityChangedListener() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    if (canvasInstance != null) {
                        if (visibility == View.VISIBLE) {
                            canvasInstance.resume();
                        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                            canvasInstance.pause();
                        }
                    }
                }
            });
    }

    /**
     * Falls back to density 1.0 when no resources are available. The density feeds the canvas
     * config in createCanvasInstance.
     */
    public final float getDensity(Context context) {
        if (context != null && context.getResources() != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return metrics.density;
        }

        return 1.0F;
    }

    public final void triggerReady() {
        // The event detail carries the composite canvas id, not the raw id parameter.
        Map<String, Object> detailParams = new HashMap<>(8);
        detailParams.put("id", canvasId);
        detailParams.put("type", "canvas");
        fireEvent("ready", detailParams);

        RVLogger.e(getLogTag(), "canvas ready!");
    }

    @Nullable
    public final String resolveCanvasId(HashMap<String, Object> params) {
        // Needs both a non-empty engine instance id and a non-empty id parameter. If either is
        // missing it returns null, and the constructor stops.
        if (TextUtils.isEmpty(mUnicornInstanceId)) {
            RVLogger.e(getLogTag(), "unicorn InstanceId is invalid");
            return null;
        }

        String cid = getStringOrNull(params, "id");
        if (TextUtils.isEmpty(cid)) {
            RVLogger.e(getLogTag(), "canvasId is invalid");
            return null;
        }

        return mUnicornInstanceId + "_" + cid;
    }

    public final FCanvasInstance createCanvasInstance(@NonNull Context context, @NonNull String canvasId, @NonNull ExternalAdapterImageProvider imageProvider) {
        // The canvas starts at 1 by 1 with the screen density, and the frame layout's size
        // listener resizes it later. It renders into a texture with a transparent background.
        FCanvasInstance.c_2 config = new FCanvasInstance.d_2(1, 1, getDensity(context))
            .enableJSI(true)
            .enableLogging(true)
            .containerType(FCanvasInstance.ContainerType.Widget_2_0_Legacy)
            .renderMode(FCanvasInstance.RenderMode.texture)
            .setOpaqueBackground(false)
            .onCanvasErrorListener(new OnCanvasErrorListener() {
                @Override
                public void onCanvasError(String errorCode, String errorMessage) {
                    Log.e(logTag, String.format(Locale.CHINA, "[errorCode: %s, errorMessage: %s]", errorCode, errorMessage));
                }
            })
            .onCanvasFirstFrameFinishListener(new CanvasFrameListener() {
                @Override
                public void onCanvasFirstFrameFinish() {
                    // Adds the first-frame point to the launch monitor only once. Later calls, or
                    // a missing monitor, leave the monitor unchanged.
                    LaunchMonitorData monitorData = WidgetUtils.getGalroVanData(mWXInstance);
                    if (monitorData != null && !monitorData.containsKey("widgetCanvasFirstFrame")) {
                        monitorData.addPoint("widgetCanvasFirstFrame");
                    }
                }
            })
            .build();

        return new com.taobao.android.fcanvas.integration.a_2.b()
            .withExternalImageProvider(imageProvider)
            .build()
            .createInstance(context, canvasId, FCanvasConfig.getInitConfig(), config);
    }
}
