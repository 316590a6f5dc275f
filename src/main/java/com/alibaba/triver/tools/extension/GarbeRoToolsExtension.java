/*
 * Runs a one-shot environment check after a start succeeds and opens a prefetch inspector on
 * request. onStartSuccess runs a fixed list of detectors on an urgent background executor and
 * collects each result; if any code is not SUCCESS and the context is an Activity, it switches to
 * the UI executor to add an animated float ball to the window, whose click opens
 * GarberoEnvAnalyzerActivity with all results. showPrefetchActivity resolves the App behind a Page
 * or App node, reads its PrefetchResult and opens GarberoPrefetchToolActivity on the main thread.
 */
package com.alibaba.triver.tools.extension;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.point.GarberoAnalyticsPoint;
import com.alibaba.triver.tools.GarberoEnvAnalyzerActivity;
import com.alibaba.triver.tools.GarberoPrefetchToolActivity;
import com.alibaba.triver.tools.detector.ActivityComponent;
import com.alibaba.triver.tools.detector.AndroidxDetector;
import com.alibaba.triver.tools.detector.AppLifeCycleManager;
import com.alibaba.triver.tools.detector.BaseLibraryVersionDetector;
import com.alibaba.triver.tools.detector.CpuDetector;
import com.alibaba.triver.tools.detector.DataAnalyzerDetector;
import com.alibaba.triver.tools.detector.Detector;
import com.alibaba.triver.tools.detector.EmptyApiDetector;
import com.alibaba.triver.tools.detector.ExtensionConfigConflictDetector;
import com.alibaba.triver.tools.detector.ExtensionConfigDetector;
import com.alibaba.triver.tools.detector.FlexboxDetector;
import com.alibaba.triver.tools.detector.FrescoDetector;
import com.alibaba.triver.tools.detector.FrescoInitDetector;
import com.alibaba.triver.tools.detector.ImageLibInitDetector;
import com.alibaba.triver.tools.detector.ImageLibSdkDetector;
import com.alibaba.triver.tools.detector.IntegrationConfigDetector;
import com.alibaba.triver.tools.detector.LocalEnabledDetector;
import com.alibaba.triver.tools.detector.LottieDetector;
import com.alibaba.triver.tools.detector.MainProcessDetector;
import com.alibaba.triver.tools.detector.PhenixInitDetector;
import com.alibaba.triver.tools.detector.PhenixSdkDetector;
import com.alibaba.triver.tools.detector.ProviderImplDetector;
import com.alibaba.triver.tools.detector.ReactNativeDetector;
import com.alibaba.triver.tools.detector.ReanimatedPatchDetector;
import com.alibaba.triver.tools.detector.RendererTypeDetector;
import com.alibaba.triver.tools.detector.SensitiveWordDetector;
import com.alibaba.triver.tools.detector.SubThreadKeyDetector;
import com.alibaba.triver.tools.detector.SubThreadProgressDetector;
import com.alibaba.triver.tools.detector.TapEventDetector;
import com.alibaba.triver.tools.detector.UserInfoDetector;
import com.alibaba.triver.tools.detector.VibrateApiDetector;
import com.alibaba.triver.tools.detector.VulkanDetector;
import com.alibaba.triver.tools.detector.WorkerSoDetector;
import com.alibaba.triver.tools.prefetch.PrefetchResult;

import app.resources3.DrawableIds;
import resources.EnvFloatViewHelper;
import app.resources2.LayoutIds;
import app.resources3.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class GarbeRoToolsExtension implements GarberoAnalyticsPoint {

    @Override
    public void onFinalized() {

    }

    @Override
    public void onInitialized() {

    }

    @Override
    public boolean onStart(Context context, Bundle bundle) {
        // Always lets the start proceed; this hook does no checking of its own.
        return true;
    }

    @Override
    public void onStartSuccess(final Context context, Bundle bundle) {

        // Detection runs off the calling thread, so the start path does not wait for the
        // detectors.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT).execute(new Runnable() {
            @Override
            public void run() {
                // Fresh detector instances on every call, since the shown detectors keep their
                // result in a mutable field; list order is both run order and the order of
                // results.
                List<Detector> list = new ArrayList<>();
                list.add(new BaseLibraryVersionDetector());
                list.add(new ProviderImplDetector());
                list.add(new AppLifeCycleManager());
                list.add(new ActivityComponent());
                list.add(new LottieDetector());
                list.add(new FlexboxDetector());
                list.add(new TapEventDetector());
                list.add(new SubThreadKeyDetector());
                list.add(new SubThreadProgressDetector());
                list.add(new EmptyApiDetector());
                list.add(new RendererTypeDetector());
                list.add(new ReactNativeDetector());
                list.add(new ReanimatedPatchDetector());
                list.add(new FrescoDetector());
                list.add(new FrescoInitDetector());
                list.add(new ImageLibSdkDetector());
                list.add(new ImageLibInitDetector());
                list.add(new PhenixSdkDetector());
                list.add(new PhenixInitDetector());
                list.add(new CpuDetector());
                list.add(new VulkanDetector());
                list.add(new VibrateApiDetector());
                list.add(new LocalEnabledDetector());
                list.add(new DataAnalyzerDetector());
                list.add(new IntegrationConfigDetector());
                list.add(new WorkerSoDetector());
                list.add(new AndroidxDetector());
                list.add(new MainProcessDetector());
                list.add(new ExtensionConfigDetector());
                list.add(new ExtensionConfigConflictDetector());
                list.add(new SensitiveWordDetector());
                list.add(new UserInfoDetector());
                ArrayList<Detector.Result> results = new ArrayList<>();
                boolean allSuccess = true;
                // Each detector runs to completion before the next, and getResult is read after
                // detect, which on the shown detectors also stamps tag and type.
                for (Detector detector : list) {
                    detector.detect(context);
                    results.add(detector.getResult());
                    // TextUtils.equals accepts null, so a detector that never set a code counts as
                    // a failure instead of throwing.
                    if (!TextUtils.equals(detector.getResult().code, "SUCCESS")) {
                        allSuccess = false;
                    }
                }
                // 错误才显示debug图标，点击可跳转
                if (!allSuccess && context instanceof Activity) {
                    // View work must happen on the main thread, hence the hop from the urgent
                    // executor to the UI executor.
                    RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EnvFloatViewHelper.createEnvFloatView(
                                        RVProxy.get(RVEnvironmentService.class).getApplicationContext(),
                                        LayoutIds.garbero_env_floatball,
                                        (ViewGroup) ((Activity) context).getWindow().getDecorView(),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(context, GarberoEnvAnalyzerActivity.class);
                                                // The results list travels as a Serializable extra,
                                                // so every Result in it must be serializable.
                                                intent.putExtra("results", results);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent);
                                            }
                                        });

                                ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
                                // The float ball added above is looked up by its id in the same
                                // decor view; if it is absent, the resulting null dereference
                                // lands in the catch below.
                                ImageView container = (ImageView) decorView.findViewById(ResourceIds.env_floatball);
                                container.setBackgroundResource(DrawableIds.garbero_float_ball_anim);
                                // The cast holds only while the animation resource set just above
                                // inflates to an AnimationDrawable; a mismatch also ends in the
                                // catch.
                                final AnimationDrawable background = (AnimationDrawable) container.getBackground();
                                // 延迟开始动画
                                ExecutorUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        background.start();
                                    }
                                }, 1000);
                            } catch (Throwable t) {
                                // Any failure while building or animating the float view is logged
                                // as a warning and not rethrown.
                                RVLogger.w("GarbeRoToolsExtension", Log.getStackTraceString(t));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showPrefetchActivity(final Context context, Node node) {
        if (context == null) {
            return;
        }
        App app = null;
        PrefetchResult result = null;
        // A Page node yields its App and an App node itself; any other node, or null, leaves app
        // null and the tool opens with a null PrefetchResult.
        if (node instanceof Page) {
            app = ((Page) node).getApp();
        }
        if (node instanceof App) {
            app = (App) node;
        }
        if (app != null) {
            result = app.getData(PrefetchResult.class);
        }
        final PrefetchResult prefetchResult = result;
        try {
            // The start is posted to the main thread; the try catches only exceptions thrown while
            // posting, since run executes later.
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    GarberoPrefetchToolActivity.startActivity(context, prefetchResult);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
