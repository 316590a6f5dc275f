/*
 * Hosts a Unicorn engine view inside a plain render component instead of a Fragment, forwarding
 * lifecycle and rendering calls to a FlutterActivityAndFragmentDelegate that is created in
 * onAttach and released in onDetach. Configuration travels as a Bundle:
 * CachedEngineComponentBuilder writes the engine id, destroy flag, shell args and render and
 * transparency modes into it, and the Host callbacks read the same keys back when the delegate
 * asks for them. Engine provision, engine configuration and cleanup, splash and UI-display events
 * are handed to the context when it is a FragmentActivity implementing the matching interface.
 * onAttach must come before onCreateView, and most other calls made without a delegate or engine
 * are dropped without effect.
 */
package io.unicorn.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.taobao.android.weex_framework.ui.GestureStateListener;
import com.taobao.android.weex_framework.ui.IRenderComponent;
import com.taobao.android.weex_framework.ui.ISplashView;

import io.unicorn.Log;
import io.unicorn.adapter.UnicornAdapterJNI;
import io.unicorn.embedding.engine.FlutterEngine;
import io.unicorn.embedding.engine.FlutterShellArgs;
import io.unicorn.embedding.engine.renderer.FlutterUiDisplayListener;

import java.util.HashMap;

/** A render component that hosts a Unicorn UI through a {@link FlutterActivityAndFragmentDelegate}. */
public class UnicornComponent
    implements IRenderComponent, FlutterActivityAndFragmentDelegate.Host, IUnicornComponent {
  private static final String TAG = "UnicornComponent";
  /**
   * Bundle keys shared by createArgs, which writes them, and the Host getters, which read them
   * back; renaming one side alone makes the getter fall back to its default.
   */
  private static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
  private static final String ARG_DESTROY_ENGINE_WITH_FRAGMENT = "destroy_engine_with_fragment";
  private static final String ARG_FLUTTERVIEW_RENDER_MODE = "flutterview_render_mode";
  private static final String ARG_FLUTTERVIEW_TRANSPARENCY_MODE = "flutterview_transparency_mode";
  private static final String ARG_SHOULD_ATTACH_ENGINE_TO_ACTIVITY =
      "should_attach_engine_to_activity";
  private static final String ARG_ENABLE_STATE_RESTORATION = "enable_state_restoration";

  /**
   * Creates a {@link CachedEngineComponentBuilder} that is configured to use the cached
   * {@link io.unicorn.embedding.engine.FlutterEngine} with the given id.
   */
  public static CachedEngineComponentBuilder withCachedEngine(@NonNull String engineId) {
    // Only the cached-engine path is offered, so every component built here carries a non-null
    // engine id in its arguments.
    return new CachedEngineComponentBuilder(engineId);
  }

  /**
   * Builder used to create a {@link UnicornComponent} that is configured to use a cached
   * {@link io.unicorn.embedding.engine.FlutterEngine}.
   */
  public static class CachedEngineComponentBuilder {
    private final String engineId;
    /**
     * Defaults that createArgs writes into the Bundle when no setter is called.
     */
    private boolean destroyEngineWithFragment = false;
    private RenderMode renderMode = RenderMode.surface;
    private TransparencyMode transparencyMode = TransparencyMode.opaque;
    private boolean shouldAttachEngineToActivity = true;
    private SplashScreen splashScreen = null;
    private FlutterShellArgs shellArgs = null;

    /** Constructor. */
    private CachedEngineComponentBuilder(@NonNull String engineId) {
      this.engineId = engineId;
    }

    /**
     * The args are stored under "initialization_args", which getFlutterShellArgs checks before it
     * looks at the Activity intent.
     */
    public CachedEngineComponentBuilder flutterShellArgs(@Nullable FlutterShellArgs args) {
      this.shellArgs = args;
      return this;
    }

    /**
     * Whether or not the engine should be destroyed together with the {@code UnicornComponent}.
     *
     * <p>By default, is set to {@code false}.
     */
    public CachedEngineComponentBuilder destroyEngineWithComponent(
        boolean shouldDestroyWithFragment) {
      this.destroyEngineWithFragment = shouldDestroyWithFragment;
      return this;
    }

    /**
     * The render mode for the view.
     *
     * <p>By default, the render mode is set to {@code surface}.
     */
    public CachedEngineComponentBuilder renderMode(@NonNull RenderMode mode) {
      renderMode = mode;
      return this;
    }

    /**
     * Use a transparent or an opaque background.
     *
     * <p>By default, the transparency mode is set to {@code opaque}.
     */
    public CachedEngineComponentBuilder transparencyMode(@NonNull TransparencyMode mode) {
      transparencyMode = mode;
      return this;
    }

    /**
     * Whether the {@link UnicornComponent} should attach its {@link
     * io.unicorn.embedding.engine.FlutterEngine} to its {@code Activity}.
     *
     * <p>By default, is set to {@code true}.
     */
    public CachedEngineComponentBuilder shouldAttachEngineToActivity(boolean shouldAttach) {
      this.shouldAttachEngineToActivity = shouldAttach;
      return this;
    }

    /**
     * SplashScreen to show before the first frame is rendered.
     */
    public CachedEngineComponentBuilder splash(@Nullable SplashScreen splashScreen) {
      this.splashScreen = splashScreen;
      return this;
    }

    /**
     * Creates a {@link Bundle} of arguments that are assigned to the new {@link UnicornComponent}.
     *
     * <p>Subclasses may override this method to add additional desired arguments.
     */
    @NonNull
    protected Bundle createArgs() {
      // A null render mode is stored as surface and a null transparency mode as transparent; the
      // enum name() strings written here are what getRenderMode and getTransparencyMode later
      // parse with valueOf.
      Bundle args = new Bundle();
      args.putString(ARG_CACHED_ENGINE_ID, engineId);
      args.putBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, destroyEngineWithFragment);
      // Without shell args the key is left out, so getFlutterShellArgs falls through to the
      // Activity intent.
      if (shellArgs != null) {
        args.putStringArray("initialization_args", shellArgs.toArray());
      }
      args.putString(
          ARG_FLUTTERVIEW_RENDER_MODE, (renderMode != null) ? renderMode.name() : RenderMode.surface.name());
      args.putString(
          ARG_FLUTTERVIEW_TRANSPARENCY_MODE,
          (transparencyMode != null) ? transparencyMode.name() : TransparencyMode.transparent.name());
      args.putBoolean(ARG_SHOULD_ATTACH_ENGINE_TO_ACTIVITY, shouldAttachEngineToActivity);
      return args;
    }

    /**
     * Constructs a {@link UnicornComponent} that is configured to use the previously cached
     * {@link io.unicorn.embedding.engine.FlutterEngine}.
     */
    @NonNull
    public UnicornComponent build(Context context) {
      // Only stores the context, arguments and splash; no delegate exists until the host calls
      // onAttach.
      UnicornComponent unicornComponent = new UnicornComponent(context);
      unicornComponent.setArguments(createArgs());
      unicornComponent.setSplashScreen(splashScreen);
      return unicornComponent;
    }
  }

  private final Context context;
  /**
   * Non-null only between onAttach and onDetach, so each forwarding method checks it before use.
   */
  private FlutterActivityAndFragmentDelegate delegate;
  /**
   * Starts as an empty Bundle, so the getters return their defaults for a component that was not
   * made by the builder.
   */
  private Bundle args = new Bundle();
  private SplashScreen splashScreen = null;

  public UnicornComponent(Context context) {
    this.context = context;
  }

  @Override
  public void onAttach(Context context) {
    // A fresh delegate is made on every attach, so a detach followed by a new attach starts from a
    // clean delegate.
    delegate = new FlutterActivityAndFragmentDelegate(this);
    delegate.onAttach(context);
  }

  public void onPreRendering(final int width, final int height) {
    if (delegate != null) {
      delegate.onPreRendering(width, height);
    }
  }

  public void onScreenRendering() {
    if (delegate != null) {
      delegate.onScreenRendering();
    }
  }

  public void offScreenRendering() {
    if (delegate != null) {
      delegate.offScreenRendering();
    }
  }

  public void setSplashScreen(SplashScreen splashScreen) {
    this.splashScreen = splashScreen;
  }

  @Override
  public View onCreateView() {
    // The delegate is used here without a null check, so onAttach must have run first; the null
    // arguments stand in for the inflater, container and saved state.
    return delegate.onCreateView(null, null, null);
  }

  @Override
  public void onActivityCreated() {
    if (delegate != null) {
      delegate.onActivityCreated(null);
    }
  }

  @Override
  public void onStart() {
    if (delegate != null) {
      delegate.onStart();
    }
  }

  @Override
  public void onResume() {
    if (delegate != null) {
      delegate.onResume();
    }
  }

  @Override
  public void onPause() {
    if (delegate != null) {
      delegate.onPause();
    }
  }

  @Override
  public void onStop() {
    if (delegate != null) {
      delegate.onStop();
    }
  }

  @Override
  public void onDestroyView() {
    if (delegate != null) {
      delegate.onDestroyView();
    }
  }

  @Override
  public void onDetach() {
    if (delegate != null) {
      // The delegate is released and cleared so that later lifecycle or rendering calls become
      // no-ops instead of reaching a released delegate.
      delegate.onDetach();
      delegate.release();
      delegate = null;
    }
  }

  public void convertToSurfaceView() {
    if (delegate != null) {
      delegate.convertToSurfaceView();
    }
  }

  public void convertToTextureView() {
    if (delegate != null) {
      delegate.convertToTextureView();
    }
  }

  /**
   * This takes effect only once the delegate has an engine; calls made earlier are dropped, not
   * queued.
   */
  public void setEventConsumptionMode(boolean aBoolean, GestureStateListener listener) {
    if (delegate != null && delegate.getFlutterEngine() != null) {
      delegate.getFlutterEngine().getEngineChannel().setEventConsumptionMode(aBoolean, listener);
    }
  }

  /**
   * Wraps the ISplashView in a SplashScreen that forwards both calls and replaces any splash set
   * before; provideSplashScreen only falls back to it when the Activity is not a
   * SplashScreenProvider.
   */
  public void setSplashView(final ISplashView splashView) {
    setSplashScreen(new SplashScreen() {
      @Override
      public View createSplashView(Context context, Bundle savedInstanceState) {
        return splashView.createSplashView(context, savedInstanceState);
      }

      @Override
      public void transitionToFlutter(Runnable onTransitionComplete) {
        splashView.transitionToFlutter(onTransitionComplete);
      }
    });
  }

  @Override
  public void clearImageCache() {
    if (delegate != null && delegate.getFlutterEngine() != null) {
      // Passing true cleans the engine's image caches, while recoverImages passes false to restore
      // them.
      delegate.getFlutterEngine().getEngineChannel().cleanOrRecoverImageCaches(true);
    }
  }

  @Override
  public void recoverImages() {
    if (delegate != null && delegate.getFlutterEngine() != null) {
      delegate.getFlutterEngine().getEngineChannel().cleanOrRecoverImageCaches(false);
    }
  }

  @Override
  public void onFlutterTextureViewCreated(@NonNull FlutterTextureView flutterTextureView) {

  }

  @Override
  public void onFlutterSurfaceViewCreated(@NonNull FlutterSurfaceView flutterSurfaceView) {

  }


  public long getFirstScreenTimeStamp(int instance) {
    // These timing queries go straight to the native adapter with the given instance and do not
    // depend on the delegate or the lifecycle state.
    return UnicornAdapterJNI.instance().getUnicornMuiseFirstScreenTimeStamp(instance);
  }

  public long getFirstScreenAreaCoverage(int instance) {
    return UnicornAdapterJNI.instance().getUnicornMuiseFirstScreenAreaCoverage(instance);
  }

  public String getEngineTimeline(int instance) {
    return UnicornAdapterJNI.instance().getUnicornMuiseEngineTimeline(instance);
  }

  public HashMap<String, Long> getFirstScreenTimeInfo(int instance) {
    return UnicornAdapterJNI.instance().getUnicornMuiseFirstScreenTimeInfo(instance);
  }

  // First-screen information recorded by the native adapter for the given instance.
  public HashMap<String, String> getFirstScreenInfo(int instance) {
    return UnicornAdapterJNI.instance().getUnicornMuiseFirstScreenInfo(instance);
  }

  public void setArguments(Bundle bundle) {
    this.args = bundle;
  }

  public Bundle getArguments() {
    return args;
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public FragmentActivity getActivity() {
    // This returns null whenever the context is not a FragmentActivity, so each Activity-delegating
    // hook below does nothing in that case.
    return (context instanceof FragmentActivity) ? (FragmentActivity) context : null;
  }

  @Override
  public Lifecycle getLifecycle() {
    // Any caller asking for a Lifecycle gets an IllegalAccessError, so this component works only
    // with code that never calls getLifecycle on it.
    throw new IllegalAccessError("not supported");
  }

  // ------- Start FlutterActivityAndFragmentDelegate.Host ---------
  @NonNull
  @Override
  public FlutterShellArgs getFlutterShellArgs() {
    // Precedence runs Bundle args, then the Activity intent, then an empty list. If the key exists
    // but holds null, the intent is skipped and empty args are returned.
    if (args.containsKey("initialization_args")) {
      String[] initialArgs = args.getStringArray("initialization_args");
      if (initialArgs != null) {
        return new FlutterShellArgs(initialArgs);
      }
    } else if (context instanceof FragmentActivity && ((FragmentActivity) context).getIntent() != null) {
      return FlutterShellArgs.fromIntent(((FragmentActivity) context).getIntent());
    }
    return new FlutterShellArgs(new String[]{});
  }

  @Override
  public String getCachedEngineId() {
    // Returns null for a component not built by the builder, which decides both the destroy
    // default and the state-restoration default below.
    return getArguments().getString(ARG_CACHED_ENGINE_ID, null);
  }

  @Override
  public boolean shouldDestroyEngineWithHost() {
    // When the engine is neither cached nor provided by the host, destroying it is the default.
    boolean shouldClearFlutterView = getArguments().getBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, false);
    // Uses the delegate without a null check, so it may only be called while attached. Example: no
    // cached id, an engine not from the host and no stored flag gives true; a builder component
    // with the default flag gives false.
    if (getCachedEngineId() == null && !delegate.isFlutterEngineFromHost()) {
      return getArguments().getBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, true);
    } else {
      return shouldClearFlutterView;
    }
  }

  @Override
  public RenderMode getRenderMode() {
    // valueOf throws IllegalArgumentException if the stored string is not a RenderMode name; the
    // builder always stores name(), so builder values parse.
    return RenderMode.valueOf(getArguments().getString(ARG_FLUTTERVIEW_RENDER_MODE, RenderMode.surface.name()));
  }

  @Override
  public TransparencyMode getTransparencyMode() {
    return TransparencyMode.valueOf(getArguments().getString(ARG_FLUTTERVIEW_TRANSPARENCY_MODE, TransparencyMode.opaque.name()));
  }

  @Override
  public SplashScreen provideSplashScreen() {
    FragmentActivity parentActivity = getActivity();
    // An Activity that is a SplashScreenProvider wins even if it returns null, and the component's
    // own splash is then ignored.
    if (parentActivity instanceof SplashScreenProvider) {
      SplashScreenProvider splashScreenProvider = (SplashScreenProvider) parentActivity;
      return splashScreenProvider.provideSplashScreen();
    }

    return this.splashScreen != null ? this.splashScreen : null;
  }

  @Override
  public FlutterEngine provideFlutterEngine(@NonNull Context context) {
    // Defer to the Activity that hosts us to provide a FlutterEngine, if that
    // functionality is desired by the Activity.
    FlutterEngine flutterEngine = null;
    FragmentActivity parentActivity = getActivity();
    if (parentActivity instanceof FlutterEngineProvider) {
      Log.v(TAG, "Deferring to attached Activity to provide a FlutterEngine.");
      FlutterEngineProvider flutterEngineProvider = (FlutterEngineProvider) parentActivity;
      // A null result, or an Activity that is not a provider, leaves the delegate to obtain the
      // engine by other means such as the cached engine id.
      flutterEngine = flutterEngineProvider.provideFlutterEngine(getContext());
    }
    return flutterEngine;
  }

  @Override
  public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    // Defer to the Activity that hosts us for custom configuration of the
    // FlutterEngine that we just created, if desired.
    FragmentActivity parentActivity = getActivity();
    if (parentActivity instanceof FlutterEngineConfigurator) {
      FlutterEngineConfigurator activity = (FlutterEngineConfigurator) parentActivity;
      activity.configureFlutterEngine(flutterEngine);
    }
  }

  @Override
  public void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    // Defer to the Activity that hosts us for custom cleanup of the
    // FlutterEngine that we were using.
    FragmentActivity parentActivity = getActivity();
    if (parentActivity instanceof FlutterEngineConfigurator) {
      FlutterEngineConfigurator activity = (FlutterEngineConfigurator) parentActivity;
      activity.cleanUpFlutterEngine(flutterEngine);
    }
  }

  @Override
  public boolean shouldAttachEngineToActivity() {
    // With the key absent getBoolean returns false, so a component not made by the builder does
    // not attach its engine to the Activity, while the builder default is true.
    return getArguments().getBoolean(ARG_SHOULD_ATTACH_ENGINE_TO_ACTIVITY);
  }

  @Override
  public void onFlutterUiDisplayed() {
    FragmentActivity parentActivity = getActivity();
    if (parentActivity instanceof FlutterUiDisplayListener) {
      ((FlutterUiDisplayListener) parentActivity).onFlutterUiDisplayed();
    }
  }

  @Override
  public void onFlutterUiNoLongerDisplayed() {
    FragmentActivity parentActivity = getActivity();
    if (parentActivity instanceof FlutterUiDisplayListener) {
      ((FlutterUiDisplayListener) parentActivity).onFlutterUiNoLongerDisplayed();
    }
  }

  @Override
  public boolean shouldRestoreAndSaveState() {
    // createArgs does not write this key, so for a builder-made component the cached engine id
    // decides, and that id makes the result false.
    if (getArguments().containsKey(ARG_ENABLE_STATE_RESTORATION)) {
      return getArguments().getBoolean(ARG_ENABLE_STATE_RESTORATION);
    }
    return getCachedEngineId() == null;
  }

  public void setOnOverscrollListener(final OverscrollListener listener) {
    // Like the other engine-channel calls, a listener set before the engine exists is dropped.
    if (delegate != null && delegate.getFlutterEngine() != null) {
      delegate.getFlutterEngine().getEngineChannel().setOnOverscrollListener(listener);
    }
  }

  @Override
  public void onTrimMemory(int level) {
    if (delegate != null) {
      delegate.onTrimMemory(level);
    }
  }

  // interface IRenderComponent start
  @Override
  public void validRenderSurface() {
    // These surface calls forward only while attached; invalidGlContext also needs an engine
    // because it goes straight to the engine's FlutterJNI.
    if (null != delegate) {
      delegate.validRenderSurface();
    }
  }

  @Override
  public void invalidRenderSurface() {
    if (null != delegate)
      delegate.invalidRenderSurface();
  }

  @Override
  public void invalidGlContext() {
    if (null != delegate && null != delegate.getFlutterEngine()) {
      delegate.getFlutterEngine().getFlutterJNI().invalidGlContext();
    }
  }

}
