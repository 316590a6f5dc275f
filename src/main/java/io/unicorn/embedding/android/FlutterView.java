package io.unicorn.embedding.android;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.Surface;
import android.view.View;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import io.unicorn.embedding.engine.FlutterEngine;

import java.util.HashSet;
import java.util.Set;

import logging.FlutterLog;
import io.unicorn.embedding.engine.renderer.FlutterUiDisplayListener;
import io.unicorn.embedding.engine.renderer.RenderSurface;
import io.unicorn.embedding.engine.renderer.Renderer;

/**
 * 来自 Android 的展示 Fluter 内容的原生View
 * 应用通过在 Android 原生layout xml 文件中引用它来使用它，或者通过将其添加到视图层次结构来以编程方式使用它。
 * 如果使用 {@link RenderMode#surface} (默认), 此view显示Flutter内容在 {@link FlutterSurfaceView} 中, 如果使用
 * {@link RenderMode#texture} 此view显示Flutter内容在 {@link FlutterTextureView} 中
 * 更多关于选择使用哪一个的细节，查看 {@link FlutterSurfaceView} 和 {@link FlutterTextureView}
 * See also:
 *   io.unicorn.embedding.android.FlutterSurfaceView
 *   io.unicorn.embedding.android.FlutterTextureView
 */
public class FlutterView extends FrameLayout {

  private static final String TAG = "FlutterView";

  /**
   * Render target used by the deprecated constructors.
   */
  @Deprecated
  public enum RenderMode {
    surface,
    texture,
    image
  }

  /**
   * Transparency used by the deprecated constructors.
   */
  @Deprecated
  public enum TransparencyMode {
    opaque,
    transparent
  }

  /**
   * These are hash sets, so adding a listener twice registers it once, and notification order is
   * unspecified.
   */
  private final Set<FlutterUiDisplayListener> flutterUiDisplayListeners = new HashSet<>();
  //FlutterEngineAttachmentListener 的集合，当 {@link FlutterEngine} attach 和 detach
  // 到这个{@code FlutterView}. 改变应该通知 {@code Set} 成员
  @NonNull
  private final Set<FlutterEngineAttachmentListener> flutterEngineAttachmentListeners = new HashSet<>();

  private final Renderer.ViewportMetrics viewportMetrics = new Renderer.ViewportMetrics();

  @Nullable
  private AndroidTouchProcessor androidTouchProcessor;
  @Nullable
  private RenderSurface renderSurface;
  @Nullable
  private FlutterSurfaceView flutterSurfaceView;
  @Nullable
  private FlutterTextureView flutterTextureView;
  @Nullable
  private FlutterImageView flutterImageView;
  @Nullable
  private FlutterImageView flutterOffScreenView;
  @Nullable
  private RenderSurface previousRenderSurface;
  @Nullable
  private FlutterEngine flutterEngine;
  private boolean isFlutterUiDisplayed;
  @Nullable
  private View.OnTouchListener onTouchListener;

  private final FlutterUiDisplayListener flutterUiDisplayListener = new FlutterUiDisplayListener() {
    @Override
    public void onFlutterUiDisplayed() {
      // The flag is set before forwarding, so listeners that call hasRenderedFirstFrame() see the
      // new state.
      isFlutterUiDisplayed = true;
      for (FlutterUiDisplayListener listener : flutterUiDisplayListeners) {
        listener.onFlutterUiDisplayed();
      }
    }

    @Override
    public void onFlutterUiNoLongerDisplayed() {
      isFlutterUiDisplayed = false;
      for (FlutterUiDisplayListener listener : flutterUiDisplayListeners) {
        listener.onFlutterUiNoLongerDisplayed();
      }
    }
  };

  /**
   * Constructs a {@code FlutterView} programmatically, without any XML attributes.
   *
   * <p>A {@code FlutterView} created this way will use an opaque {@link FlutterSurfaceView} for
   * rendering.
   *
   * <p>To create a {@code FlutterView} that renders on a transparent background, create a
   * transparent {@link FlutterSurfaceView} and pass it to
   * {@link #FlutterView(Context, FlutterSurfaceView)}. To use a {@link FlutterTextureView},
   * see {@link #FlutterView(Context, FlutterTextureView)}.
   */
  public FlutterView(@NonNull Context context) {
    //新建一个 FlutterSurfaceView 构造 FlutterView
    this(context, null, new FlutterSurfaceView(context, null, false));
  }

  /**
   * Constructs a {@code FlutterView} programmatically, without any XML attributes, using the given
   * {@code renderMode}.
   * <p>
   * Only {@code RenderMode#surface} and {@code RenderMode#texture} are supported; any other mode
   * throws an {@code IllegalArgumentException}.
   *
   * @deprecated Pass a {@link FlutterSurfaceView} for {@code RenderMode#surface}, or
   * {@link FlutterTextureView} for {@code RenderMode#texture}, or {@link FlutterImageView} for
   * {@code RenderMode#image} to the matching constructor instead.
   */
  @Deprecated
  public FlutterView(@NonNull Context context, @NonNull RenderMode renderMode) {
    super(context, null);

    if (renderMode == RenderMode.surface) {
      flutterSurfaceView = new FlutterSurfaceView(context, null, false);
      renderSurface = flutterSurfaceView;
    } else if (renderMode == RenderMode.texture) {
      flutterTextureView = new FlutterTextureView(context, null);
      renderSurface = flutterTextureView;
    } else {
      // The image mode is rejected here and needs the FlutterImageView constructor.
      throw new IllegalArgumentException(
          String.format("RenderMode not supported with this constructor: %s", renderMode));
    }

    init();
  }

  /**
   * Constructs a {@code FlutterView} programmatically, without any XML attributes, using the given
   * {@code transparencyMode}. A {@link FlutterSurfaceView} is used for rendering.
   *
   * @deprecated Create a {@link FlutterSurfaceView} with the desired transparency and pass it to
   * {@link #FlutterView(Context, FlutterSurfaceView)} instead.
   */
  @Deprecated
  public FlutterView(@NonNull Context context, @NonNull TransparencyMode transparencyMode) {
    //新建一个 FlutterSurfaceView 构造 FlutterView  param2: 是否使用透明
    this(context, null,
        new FlutterSurfaceView(context, null, transparencyMode == TransparencyMode.transparent)
    );
  }

  /**
   * Constructs a {@code FlutterView} programmatically, without any XML attributes, using the given
   * {@code renderMode} and {@code transparencyMode}.
   * <p>
   * The {@code transparencyMode} only applies to {@code RenderMode#surface}.
   *
   * @deprecated Create the desired {@link FlutterSurfaceView} or {@link FlutterTextureView}
   * explicitly and pass it to the matching constructor instead.
   */
  @Deprecated
  public FlutterView(@NonNull Context context, @NonNull RenderMode renderMode,
                     @NonNull TransparencyMode transparencyMode) {
    super(context, null);

    if (renderMode == RenderMode.surface) {
      flutterSurfaceView = new FlutterSurfaceView(context, null,
          transparencyMode == TransparencyMode.transparent);
      renderSurface = flutterSurfaceView;
    } else if (renderMode == RenderMode.texture) {
      flutterTextureView = new FlutterTextureView(context, null);
      renderSurface = flutterTextureView;
    } else {
      throw new IllegalArgumentException(
          String.format("RenderMode not supported with this constructor: %s", renderMode));
    }

    init();
  }

  /**
   * Constructs a {@code FlutterView} programmatically, without any XML attributes, which will
   * render its Flutter content to the given {@code flutterSurfaceView}.
   * <p>
   * To enable transparent rendering, the given {@code FlutterSurfaceView} should be configured
   * to render with a transparent pixel format.
   */
  public FlutterView(@NonNull Context context, @NonNull FlutterSurfaceView flutterSurfaceView) {
    this(context, null, flutterSurfaceView);
  }

  /**
   * Constructs a {@code FlutterView} programmatically, without any XML attributes, which will
   * render its Flutter content to the given {@code flutterTextureView}.
   */
  public FlutterView(@NonNull Context context, @NonNull FlutterTextureView flutterTextureView) {
    this(context, null, flutterTextureView);
  }

  /**
   * Constructs a {@code FlutterView} programmatically, without any XML attributes, which will
   * render its Flutter content to the given {@code flutterImageView}.
   * <p>
   * To enable transparent rendering, the given {@code FlutterImageView} should be configured
   * to support a transparent pixel format.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public FlutterView(@NonNull Context context, @NonNull FlutterImageView flutterImageView) {
    this(context, null, flutterImageView);
  }

  /**
   * Constructs a {@code FlutterView} in an XML-inflation-compliant manner.
   * <p>
   * See: {@link #FlutterView(Context)} and {@link #FlutterView(Context, RenderMode)} for
   * constructing a {@code FlutterView} programmatically.
   */
  public FlutterView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, new FlutterSurfaceView(context, null, false));
  }

  /**
   * Constructs a {@code FlutterView} that renders Flutter UI to an instance of
   * {@link FlutterSurfaceView}.
   */
  private FlutterView(@NonNull Context context, @Nullable AttributeSet attrs, @NonNull FlutterSurfaceView flutterSurfaceView) {
    super(context, attrs);
    this.flutterSurfaceView = flutterSurfaceView;
    this.renderSurface = flutterSurfaceView;

    init();
  }

  /**
   * Constructs a {@code FlutterView} that renders Flutter UI to an instance of
   * {@link FlutterTextureView}.
   */
  private FlutterView(@NonNull Context context, @Nullable AttributeSet attrs, @NonNull FlutterTextureView flutterTextureView) {
    super(context, attrs);
    this.flutterTextureView = flutterTextureView;
    this.renderSurface = flutterTextureView;

    init();
  }

  /**
   * Constructs a {@code FlutterView} that renders Flutter UI to an instance of
   * {@link FlutterImageView}.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  private FlutterView(@NonNull Context context, @Nullable AttributeSet attrs, @NonNull FlutterImageView flutterImageView) {
    super(context, attrs);
    this.flutterImageView = flutterImageView;
    this.renderSurface = flutterImageView;

    init();
  }

  /**
   * Constructs a {@code FlutterView} that renders Flutter UI to an off-screen
   * {@link FlutterImageView}. The image view is not added to the view hierarchy.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public FlutterView(@NonNull Context context, @Nullable AttributeSet attrs, @NonNull FlutterImageView flutterOffScreenView, boolean offscreen) {
    // This constructor does not call init(), so the off-screen view is never added as a child and
    // focusability is not set here.
    super(context, attrs);
    this.flutterOffScreenView = flutterOffScreenView;
    this.renderSurface = flutterOffScreenView;
  }

  /**
   * Shared constructor initialization.
   * <p>
   * Adds {@link #flutterSurfaceView} if it is non-null, otherwise {@link #flutterTextureView} if
   * it is non-null, otherwise {@link #flutterImageView}, and makes this view focusable.
   */
  private void init() {
    FlutterLog.v(TAG, "Initializing FlutterView");

    // Only one render view is added, checked in this order: surface view, then texture view, then
    // image view.
    if (flutterSurfaceView != null) {
      FlutterLog.v(TAG, "Internally using a FlutterSurfaceView.");
      addView(flutterSurfaceView);
    } else if (flutterTextureView != null) {
      FlutterLog.v(TAG, "Internally using a FlutterTextureView.");
      addView(flutterTextureView);
    } else {
      FlutterLog.v(TAG, "Internally using a FlutterImageView.");
      addView(flutterImageView);
    }

    // FlutterView needs to be focusable so that the InputMethodManager can interact with it.
    setFlutterViewFocusable();
  }

  private void setFlutterViewFocusable() {
    setFocusable(true);
    setFocusableInTouchMode(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // From O on, this view takes part in autofill but its child render views do not.
      setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES_EXCLUDE_DESCENDANTS);
    }
  }

  private void resetWillNotDraw(boolean isSoftwareRenderingEnabled, boolean isAccessibilityEnabled) {
    if (!flutterEngine.getRenderer().isSoftwareRenderingEnabled()) {
      setWillNotDraw(!(isSoftwareRenderingEnabled || isAccessibilityEnabled));
    } else {
      setWillNotDraw(false);
    }
  }

  /**
   * Returns the {@link FlutterEngine} that currently runs Flutter and renders Flutter content to
   * this {@code FlutterView}, or null if no {@link FlutterEngine} is currently attached.
   */
  @Nullable
  @VisibleForTesting
  public FlutterEngine getAttachedFlutterEngine() {
    return flutterEngine;
  }

  /**
   * Attaches this {@code FlutterView} to the given {@code flutterEngine}.
   * <p>
   * This {@code FlutterView} configures itself to use the rendering surface that is managed
   * by the given {@code flutterEngine}.
   * <p>
   * This {@code FlutterView} will begin sending visual information to the given
   * {@code flutterEngine's} rendering surface.
   * <p>
   * This {@code FlutterView} forwards relevant user input to Dart via the given
   * {@code flutterEngine}.
   * <p>
   * If this {@code FlutterView} is already attached to a different {@code FlutterEngine}, it
   * first detaches from it. Attaching to the same engine again does nothing.
   */
  public void attachToFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    FlutterLog.v(TAG, "Attaching to a FlutterEngine: " + flutterEngine);
    if (isAttachedToFlutterEngine()) {
      if (flutterEngine == this.flutterEngine) {
        // We are already attached to this FlutterEngine, there is nothing to do.
        FlutterLog.v(TAG, "Already attached to this engine. Doing nothing.");
        return;
      }

      // Detach from our current FlutterEngine before attaching to a different instance.
      FlutterLog.v(TAG, "Currently attached to a different engine. Detaching and then attaching"
          + " to new engine.");
      // Detaching first notifies the listeners and releases the old renderer before any field
      // points at the new engine.
      detachFromFlutterEngine();
    }
    this.flutterEngine = flutterEngine;

    // Inform the render views which engine they belong to.
    if (flutterTextureView != null) {
      flutterTextureView.setEngine(flutterEngine);
    }

    if (flutterSurfaceView != null) {
      flutterSurfaceView.setEngine(flutterEngine);
    }

    final Renderer renderer = this.flutterEngine.getRenderer();
    // The display state is read before the listener is registered. The replay at the end of this
    // method then brings the external listeners up to date if UI is already showing.
    isFlutterUiDisplayed = renderer.isDisplayingFlutterUi();
    //attach
    renderSurface.attachToRenderer(renderer);
    renderer.addIsDisplayingFlutterUiListener(flutterUiDisplayListener);

    // Initialize the AndroidTouchProcessor with "doTransform=false".
    androidTouchProcessor = new AndroidTouchProcessor(this.flutterEngine.getRenderer(), /* doTransform=*/ false);

    // Initialize the PlatformViewsController to forward the scrolling position of embedded platform view.
    this
        .flutterEngine
        .getPlatformViewsController()
        .attachToFlutterRenderer(this.flutterEngine.getRenderer());

    sendUserSettingsToFlutter();
    sendViewportMetricsToFlutter();

    //FlutterEngine 和 FlutterView 如何建立起关联
    flutterEngine.getPlatformViewsController().attachToView(this);

    // Notify engine attachment listeners of the attachment.
    for (FlutterEngineAttachmentListener listener : flutterEngineAttachmentListeners) {
      listener.onFlutterEngineAttachedToFlutterView(flutterEngine);
    }

    // Forwarding through the internal listener sets isFlutterUiDisplayed and notifies every
    // registered first-frame listener.
    if (isFlutterUiDisplayed) {
      flutterUiDisplayListener.onFlutterUiDisplayed();
    }
  }

  /**
   * Detaches this {@code FlutterView} from a previously attached {@link FlutterEngine}.
   * <p>
   * One common reasons to detach from a {@link FlutterEngine} is when the {@code FlutterView}'s
   * parent is removed from the view hierarchy.
   * <p>
   * This {@code FlutterView} stops rendering to the previous engine's renderer and releases its
   * image views.
   * <p>
   * If this {@code FlutterView} is not currently attached to a {@code FlutterEngine}, this method
   * does nothing.
   */
  public void detachFromFlutterEngine() {
    FlutterLog.v(TAG, "Detaching from a FlutterEngine: " + flutterEngine);

    if (!isAttachedToFlutterEngine()) {
      FlutterLog.v(TAG, "Not attached to an engine. Doing nothing.");
      return;
    }

    // Notify engine attachment listeners of the detachment.
    for (FlutterEngineAttachmentListener listener : flutterEngineAttachmentListeners) {
      listener.onFlutterEngineDetachedFromFlutterView();
    }

    flutterEngine.getPlatformViewsController().detachFromView();

    final Renderer flutterRenderer = flutterEngine.getRenderer();
    // The flag is cleared before the listener is removed. hasRenderedFirstFrame() is therefore
    // false after detaching, and listeners get no onFlutterUiNoLongerDisplayed call.
    isFlutterUiDisplayed = false;
    flutterRenderer.removeIsDisplayingFlutterUiListener(flutterUiDisplayListener);
    flutterRenderer.stopRenderingToSurface();
    flutterRenderer.setSemanticsEnabled(false);

    // When the image view is the current surface, switch back to the surface it replaced. That way
    // the on-screen surface view or texture view is the one detached from the renderer below.
    if(previousRenderSurface != null && renderSurface == flutterImageView){
      renderSurface = previousRenderSurface;
    }

    renderSurface.detachFromRenderer();

    if (flutterImageView != null) {
      flutterImageView.closeImageReader();
      removeView(flutterImageView);
      flutterImageView = null;
    }

    // The off-screen view was never added as a child, so it is only closed, not removed.
    if (flutterOffScreenView != null) {
      flutterOffScreenView.closeImageReader();
      flutterOffScreenView = null;
    }

    previousRenderSurface = null;

    flutterEngine = null;
  }

  public void invalidRenderSurface() {
    // Does nothing before a render surface exists.
    if (renderSurface != null) {
      renderSurface.invalid();
    }
  }

  public void validRenderSurface() {
    if (renderSurface != null) {
      renderSurface.valid();
    }
  }

  @VisibleForTesting
  public void sendUserSettingsToFlutter() {
  }

  /**
   * Send a message to Flutter that contains this {@code View}'s size and padding, in physical
   * pixels, as well as the device's current device pixel ratio.
   */
  private void sendViewportMetricsToFlutter() {
    // Metrics gathered while detached are kept in viewportMetrics and sent on the next attach.
    if (!isAttachedToFlutterEngine()) {
      FlutterLog.w(TAG, "Tried to send viewport metrics from Android to Flutter but this FlutterView was not"
            + " attached to a FlutterEngine.");
      return;
    }

    // The pixel ratio is refreshed on every send, so a density change reaches Flutter with the
    // next size or inset update. Width and height are whatever onSizeChanged() or
    // setViewportMetrics() stored last.
    viewportMetrics.devicePixelRatio = getResources().getDisplayMetrics().density;
    flutterEngine.getRenderer().setViewportMetrics(viewportMetrics);
  }

  @Override
  public boolean fitSystemWindows(@NonNull Rect insets) {
    return super.fitSystemWindows(insets);
  }

  /**
   * Invoked when this {@code FlutterView} changes size, including upon initialization when
   * transitioning from zero size to non-zero size.
   */
  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);

    FlutterLog.v(
        TAG,
        "Size changed. Sending Flutter new viewport metrics. FlutterView was "
        + oldWidth + " x " + oldHeight + ", it is now " + width + " x " + height
    );
    viewportMetrics.width = width;
    viewportMetrics.height = height;
    sendViewportMetricsToFlutter();
  }

  @SuppressLint({"InlinedApi", "NewApi"})
  @Override
  @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
  @NonNull
  @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
  public final WindowInsets onApplyWindowInsets(@NonNull WindowInsets insets) {
    WindowInsets newInsets = super.onApplyWindowInsets(insets);

    // On Q alone, gesture insets are read from the incoming insets. From R on they are read
    // through the type-based API below.
    if(Build.VERSION.SDK_INT==Build.VERSION_CODES.Q) {
      Insets systemGestureInsets = insets.getSystemGestureInsets();
      this.viewportMetrics.systemGestureInsetTop = systemGestureInsets.top;
      this.viewportMetrics.systemGestureInsetRight = systemGestureInsets.right;
      this.viewportMetrics.systemGestureInsetBottom = systemGestureInsets.bottom;
      this.viewportMetrics.systemGestureInsetLeft = systemGestureInsets.left;
    }

    boolean statusBarVisible = (getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
    boolean navigationBarVisible = (getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;

    boolean statusBarHidden = !statusBarVisible;
    boolean navigationBarHidden = !navigationBarVisible;

    // From R on, only visible system bars count as padding. With both bars hidden the mask is 0,
    // and no bar padding is taken.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // Only visible system bars contribute to the padding.
      int mask = 0;
      if (navigationBarVisible) {
        mask |= WindowInsets.Type.navigationBars();
      }
      if (statusBarVisible) {
        mask |= WindowInsets.Type.statusBars();
      }
      Insets uiInsets = insets.getInsets(mask);
      viewportMetrics.paddingTop = uiInsets.top;
      viewportMetrics.paddingRight = uiInsets.right;
      viewportMetrics.paddingBottom = uiInsets.bottom;
      viewportMetrics.paddingLeft = uiInsets.left;

      Insets imeInsets = insets.getInsets(WindowInsets.Type.ime());
      viewportMetrics.viewInsetTop = imeInsets.top;
      viewportMetrics.viewInsetRight = imeInsets.right;
      viewportMetrics.viewInsetBottom = imeInsets.bottom;
      viewportMetrics.viewInsetLeft = imeInsets.left;

      Insets systemGestureInsets = insets.getInsets(WindowInsets.Type.systemGestures());
      viewportMetrics.systemGestureInsetTop = systemGestureInsets.top;
      viewportMetrics.systemGestureInsetRight = systemGestureInsets.right;
      viewportMetrics.systemGestureInsetBottom = systemGestureInsets.bottom;
      viewportMetrics.systemGestureInsetLeft = systemGestureInsets.left;

      DisplayCutout cutout = insets.getDisplayCutout();
      // Take the max of the display cutout insets and existing padding to merge them.
      if (cutout != null) {

        Insets waterfallInsets = cutout.getWaterfallInsets();
        // Each side takes the largest of bar padding, waterfall inset and cutout safe inset. For
        // example, top padding 63, waterfall top 0 and safe inset top 80 give paddingTop 80.
        viewportMetrics.paddingTop = Math.max(
            Math.max(viewportMetrics.paddingTop, waterfallInsets.top),
            cutout.getSafeInsetTop());
        viewportMetrics.paddingRight = Math.max(
            Math.max(viewportMetrics.paddingRight, waterfallInsets.right),
            cutout.getSafeInsetRight());
        viewportMetrics.paddingBottom = Math.max(
            Math.max(viewportMetrics.paddingBottom, waterfallInsets.bottom),
            cutout.getSafeInsetBottom());
        viewportMetrics.paddingLeft = Math.max(
            Math.max(viewportMetrics.paddingLeft, waterfallInsets.left),
            cutout.getSafeInsetLeft());
      }
    } else {
      // Side zeroing is worked out only when the navigation bar is hidden. Otherwise both side
      // insets apply as they are.
      ZeroSides zeroSides = ZeroSides.NONE;
      if (navigationBarHidden) {
        zeroSides = calculateShouldZeroSides();
      }

      // Status bar (top) and left/right system insets should partially obscure the content (padding).
      viewportMetrics.paddingTop = statusBarHidden ? 0 : insets.getSystemWindowInsetTop();
      viewportMetrics.paddingRight =
          (zeroSides == ZeroSides.RIGHT || zeroSides == ZeroSides.BOTH)
              ? 0
              : insets.getSystemWindowInsetRight();
      // Before R, the bottom system inset never counts as padding. It is reported only as a view
      // inset for the keyboard.
      viewportMetrics.paddingBottom = 0;
      viewportMetrics.paddingLeft =
          (zeroSides == ZeroSides.LEFT || zeroSides == ZeroSides.BOTH)
              ? 0
              : insets.getSystemWindowInsetLeft();

      // Bottom system inset (keyboard) goes into the view insets.
      viewportMetrics.viewInsetTop = 0;
      viewportMetrics.viewInsetRight = 0;
      viewportMetrics.viewInsetBottom =
              navigationBarHidden ? guessBottomKeyboardInset(insets) : insets.getSystemWindowInsetBottom();
      viewportMetrics.viewInsetLeft = 0;
    }

    FlutterLog.v(
        TAG,
        "Updating window insets (onApplyWindowInsets()):\n"
            + "Status bar insets: Top: "
            + viewportMetrics.paddingTop
            + ", Left: "
            + viewportMetrics.paddingLeft
            + ", Right: "
            + viewportMetrics.paddingRight
            + "\n"
            + "Keyboard insets: Bottom: "
            + viewportMetrics.viewInsetBottom
            + ", Left: "
            + viewportMetrics.viewInsetLeft
            + ", Right: "
            + viewportMetrics.viewInsetRight
      + "System Gesture Insets - Left: " + viewportMetrics.systemGestureInsetLeft
      + ", Top: " + viewportMetrics.systemGestureInsetTop
      + ", Right: " + viewportMetrics.systemGestureInsetRight
      + ", Bottom: " + viewportMetrics.systemGestureInsetBottom);
    sendViewportMetricsToFlutter();
    return newInsets;
  }

  /**
   * Whether to zero the left or right window inset. On certain rotations and devices we need to
   * zero the sides where the notch is rather than apply the literal window inset.
   */
  public enum ZeroSides {
    NONE,
    LEFT,
    RIGHT,
    BOTH,
  }

  /**
   * Both values are needed because ROTATION_0 or ROTATION_180 can still mean landscape. In that
   * case both sides are zeroed. Portrait always yields NONE.
   */
  private ZeroSides calculateShouldZeroSides() {
    // We get both orientation and rotation because they may differ in some cases.
    Context context = getContext();
    int orientation = context.getResources().getConfiguration().orientation;
    int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay()
            .getRotation();

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // In landscape, ROTATION_90 zeroes the right side and ROTATION_270 zeroes the left side.
      if (rotation == Surface.ROTATION_90) {
        return ZeroSides.RIGHT;
      } else if (rotation == Surface.ROTATION_270) {
        return ZeroSides.LEFT;
      } else if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
        return ZeroSides.BOTH;
      }
    }
    return ZeroSides.NONE;
  }

  @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
  @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
  private int guessBottomKeyboardInset(@NonNull WindowInsets insets) {
    // Treat a bottom inset below this share of the screen height as not being a keyboard.
    final double keyboardHeightRatioHeuristic = 0.18;
    int screenHeight = getRootView().getHeight();

    // Example: a root view 2000 px high gives a threshold of 360 px. A bottom inset of 126 px
    // returns 0, and 800 px returns 800. If the root view has zero height, every inset is
    // returned.
    if (insets.getSystemWindowInsetBottom() < screenHeight * keyboardHeightRatioHeuristic) {
      return 0;
    }
    return insets.getSystemWindowInsetBottom();
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration config) {
    super.onConfigurationChanged(config);
    if (flutterEngine != null) {
      FlutterLog.v(TAG, "Configuration changed. Sending locales and user settings to Flutter.");

      sendUserSettingsToFlutter();
    }
  }

  public boolean acquireLatestImageViewFrame() {
    // Returns false when no image view exists.
    if (flutterImageView != null) {
      return flutterImageView.acquireLatestImage();
    }
    return false;
  }

  public void attachOverlaySurfaceToRender(@NonNull FlutterImageView imageView) {
    // Does nothing while no engine is attached.
    if (flutterEngine != null) {
      imageView.attachToRenderer(flutterEngine.getRenderer());
    }
  }

  @NonNull
  @VisibleForTesting
  public FlutterImageView createImageView() {
    final Context context = getContext();
    int width = getWidth();
    int height = getHeight();
    // Before the first layout the view measures 0, so the last viewport size is used instead. If
    // both are 0, the image view is created with zero size.
    width = width <= 0 ? viewportMetrics.width : width;
    height = height <= 0 ? viewportMetrics.height : height;

    return new FlutterImageView(context, width, height, FlutterImageView.SurfaceKind.background);
  }

  public void convertToOffScreenSurface(@NonNull FlutterImageView imageView) {

    flutterOffScreenView = imageView;

    // If the image view is already showing and remembers an on-screen surface, only that record is
    // dropped. The off-screen view is stored but not attached, and the current surface stays as it
    // is.
    if (previousRenderSurface != null && renderSurface == flutterImageView) {
      previousRenderSurface = null;
      return;
    }

    if (flutterSurfaceView != null) {
      flutterSurfaceView.pause();
    } else if (flutterTextureView != null) {
      flutterTextureView.pause();
    }

    renderSurface = flutterOffScreenView;
    // Both calls below dereference flutterEngine with no null check, so an engine must be
    // attached. The swap is requested before the off-screen view attaches.
    flutterEngine.getRenderer().needSwapSurface(true);
    renderSurface.attachToRenderer(flutterEngine.getRenderer());

    if (flutterSurfaceView != null) {
      // The on-screen view is removed only after the off-screen view has taken over the renderer.
      removeView(flutterSurfaceView);
      flutterSurfaceView = null;
    } else if (flutterTextureView != null) {
      removeView(flutterTextureView);
      flutterTextureView = null;
    }
  }

  public void convertToOnScreenSurface(@NonNull RenderSurface previousRenderSurface) {
    if (previousRenderSurface instanceof FlutterSurfaceView) {
      flutterSurfaceView = (FlutterSurfaceView) previousRenderSurface;
    } else if (previousRenderSurface instanceof FlutterTextureView) {
      flutterTextureView = (FlutterTextureView) previousRenderSurface;
    }

    // While the image view is on screen, the restored surface is only recorded, for
    // revertImageView() and detachFromFlutterEngine(). The off-screen view is released at once
    // because nothing renders to it.
    if (renderSurface == flutterImageView) {
      setFlutterViewFocusable();
      this.previousRenderSurface = previousRenderSurface;
      if (flutterOffScreenView != null) {
        flutterOffScreenView.detachFromRenderer();
        flutterOffScreenView.closeImageReader();
        flutterOffScreenView = null;
      }
      return;
    }

    if (flutterSurfaceView != null) {
      // Index 0 puts the restored view beneath any other children, such as an image view overlay.
      addView(flutterSurfaceView, 0);
    } else if (flutterTextureView != null) {
      addView(flutterTextureView, 0);
    }
    setFlutterViewFocusable();
    renderSurface = previousRenderSurface;
    flutterEngine.getRenderer().needSwapSurface(true);
    // Release the off-screen view once the renderer has switched to the on-screen surface.
    flutterEngine.getRenderer().setOnSwapSurfaceListener(new Renderer.OnSwapSurfaceListener() {
      @Override
      public void onSwapSurfaceCompleted() {
        if (flutterOffScreenView != null) {
          flutterEngine.getLifecycleChannel().appIsResumed();
          flutterOffScreenView.detachFromRenderer();
          flutterOffScreenView.closeImageReader();
          flutterOffScreenView = null;
        }
      }
    });
    renderSurface.attachToRenderer(flutterEngine.getRenderer());
  }

  public void convertToImageView() {
    renderSurface.pause();
    // The first call creates and adds the image view. Later calls reuse it at the current size.
    if (flutterImageView == null) {
      flutterImageView = createImageView();
      addView(flutterImageView);
    } else {
      int width = getWidth();
      int height = getHeight();
      width = width <= 0 ? viewportMetrics.width : width;
      height = height <= 0 ? viewportMetrics.height : height;
      flutterImageView.resizeIfNeeded(width, height);
    }

    // Remembers the surface to return to in revertImageView() or convertToOnScreenSurface(). The
    // previous surface is only paused here, not detached.
    previousRenderSurface = renderSurface;
    renderSurface = flutterImageView;

    // Without an engine, the image view becomes current but is not attached until the next
    // attachToFlutterEngine().
    if (flutterEngine != null) {
      renderSurface.attachToRenderer(flutterEngine.getRenderer());
    }
  }

  public void convertToSurfaceView() {
    // This only converts from a texture view, and it needs an attached engine with a renderer.
    if (!(renderSurface instanceof FlutterTextureView)) {
      FlutterLog.i(TAG, "Tried to convert to the surface view, but no texture view is used.");
      return;
    }

    if (flutterEngine == null || flutterEngine.getRenderer() == null) {
      FlutterLog.i(TAG, "Tried to convert to the surface view, but flutterEngine is null.");
      return;
    }

    renderSurface.pause();
    if (flutterSurfaceView == null) {
      flutterSurfaceView = new FlutterSurfaceView(getContext(), false);
      addView(flutterSurfaceView);
    }
    renderSurface = flutterSurfaceView;

    final Renderer renderer = flutterEngine.getRenderer();
    // The displaying flags are reset before attaching. The one-shot listener below removes the old
    // texture view only after UI is reported displayed again, so the old content stays visible
    // until then.
    renderer.resetDisplayingFlags();
    renderSurface.attachToRenderer(renderer);
    renderer.addIsDisplayingFlutterUiListener(new FlutterUiDisplayListener() {
      @Override
      public void onFlutterUiDisplayed() {
        renderer.removeIsDisplayingFlutterUiListener(this);
        if (flutterTextureView != null) {
          removeView(flutterTextureView);
          flutterTextureView = null;
        }
      }

      @Override
      public void onFlutterUiNoLongerDisplayed() {}
    });
    FlutterLog.i(TAG, "Convert to SurfaceView!");
  }

  public void convertToTextureView() {
    // This only converts from a surface view, and it needs an attached engine with a renderer.
    if (!(renderSurface instanceof FlutterSurfaceView)) {
      FlutterLog.i(TAG, "Tried to surface the texture view, but no surface view is used.");
      return;
    }

    if (flutterEngine == null || flutterEngine.getRenderer() == null) {
      FlutterLog.i(TAG, "Tried to convert to the surface view, but flutterEngine is null.");
      return;
    }

    renderSurface.pause();
    if (flutterTextureView == null) {
      flutterTextureView = new FlutterTextureView(getContext());
      addView(flutterTextureView);
    }
    // The texture view starts non-opaque and becomes opaque only once Flutter UI is displayed on
    // it. The surface view is removed about 30 ms after that.
    flutterTextureView.setOpaque(false);
    renderSurface = flutterTextureView;

    final Renderer renderer = flutterEngine.getRenderer();
    renderer.resetDisplayingFlags();
    renderSurface.attachToRenderer(renderer);
    renderer.addIsDisplayingFlutterUiListener(new FlutterUiDisplayListener() {
      @Override
      public void onFlutterUiDisplayed() {
        flutterTextureView.setOpaque(true);
        renderer.removeIsDisplayingFlutterUiListener(this);
        destroySurfaceView();
      }

      @Override
      public void onFlutterUiNoLongerDisplayed() {}
    });
    FlutterLog.i(TAG, "Convert to TextureView!");
  }

  private void destroySurfaceView() {
    // Remove the surface view after a short delay, if it is no longer the render surface.
    postDelayed(new Runnable() {
      @Override
      public void run() {
        // This rechecks the state when the delay runs out. If the surface view became the render
        // surface again during the delay, it is kept.
        if (flutterSurfaceView != null && renderSurface != flutterSurfaceView) {
          removeView(flutterSurfaceView);
          flutterSurfaceView = null;
        }
      }
    }, 30);
  }

  public void revertImageView(@NonNull Runnable onReverted) {
    // Reverting needs both an image view and a recorded previous surface; otherwise nothing
    // changes and the callback does not run.
    if (flutterImageView == null) {
      FlutterLog.v(TAG, "Tried to revert the image view, but no image view is used.");
      return;
    }

    if (previousRenderSurface == null) {
      FlutterLog.v(TAG, "Tried to revert the image view, but no previous surface was used.");
      return;
    }

    // The image view stays a child and keeps its field, so a later convertToImageView() can resize
    // and reuse it.
    renderSurface = previousRenderSurface;
    previousRenderSurface = null;

    // With no engine or renderer there is no frame to wait for, so the image view detaches and the
    // callback runs at once.
    if (flutterEngine == null) {
      flutterImageView.detachFromRenderer();
      onReverted.run();
      return;
    }

    final Renderer renderer = flutterEngine.getRenderer();
    if (renderer == null) {
      flutterImageView.detachFromRenderer();
      onReverted.run();
      return;
    }

    final FlutterImageView revertedImageView = flutterImageView;
    renderSurface.attachToRenderer(renderer);
    renderer.addIsDisplayingFlutterUiListener(new FlutterUiDisplayListener() {
      @Override
      public void onFlutterUiDisplayed() {
        renderer.removeIsDisplayingFlutterUiListener(this);
        // The callback runs after the first frame on the restored surface, and the image view then
        // detaches unless it is in use again or was released. The listener removes itself, so this
        // runs at most once.
        onReverted.run();
        if (flutterImageView == revertedImageView && renderSurface != revertedImageView) {
          revertedImageView.detachFromRenderer();
        }
      }

      @Override
      public void onFlutterUiNoLongerDisplayed() {}
    });
  }

  public void setViewportMetrics(int[] screenSize) {
    // screenSize must hold at least two entries, width first and then height, in physical pixels.
    viewportMetrics.width = screenSize[0];
    viewportMetrics.height = screenSize[1];
    sendViewportMetricsToFlutter();
  }

  @Override
  public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
    if (isAttachedToFlutterEngine()) {
      return super.onKeyDown(keyCode, event);
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
    if (isAttachedToFlutterEngine()) {
      return super.onKeyUp(keyCode, event);
    }

    return super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    if (!isAttachedToFlutterEngine()) {
      return super.onTouchEvent(event);
    }
    // Request that input events be dispatched to this view without buffering.
    requestUnbufferedDispatch(event);

    // An installed touch listener gets each event first, and returning true keeps the event from
    // reaching Flutter.
    if(onTouchListener !=null && onTouchListener.onTouch(this, event)){
      return true;
    }

    return this.androidTouchProcessor.onTouchEvent(event);
  }

  @Override
  public boolean onHoverEvent(@NonNull MotionEvent event) {
    if (!isAttachedToFlutterEngine()) {
      return super.onHoverEvent(event);
    }
    return false;
  }

  @Override
  public boolean onGenericMotionEvent(@NonNull MotionEvent event) {
    // The event falls back to the framework when detached or when the touch processor does not
    // handle it.
    boolean handled = isAttachedToFlutterEngine()
        && androidTouchProcessor.onGenericMotionEvent(event);
    return handled ? true : super.onGenericMotionEvent(event);
  }

  @TargetApi(Build.VERSION_CODES.N)
  @RequiresApi(Build.VERSION_CODES.N)
  @NonNull
  public PointerIcon getSystemPointerIcon(int type) {
    return PointerIcon.getSystemIcon(getContext(), type);
  }

  @Override
  public void onProvideAutofillVirtualStructure(ViewStructure aStructure, int flags) {
    super.onProvideAutofillVirtualStructure(aStructure, flags);
  }

  /**
   * Reflects the latest displayed or no-longer-displayed report, and is reset to false on detach.
   */
  public boolean hasRenderedFirstFrame() {
    return isFlutterUiDisplayed;
  }

  public void addOnFirstFrameRenderedListener(@NonNull FlutterUiDisplayListener listener) {
    flutterUiDisplayListeners.add(listener);
  }

  public void removeOnFirstFrameRenderedListener(@NonNull FlutterUiDisplayListener listener) {
    flutterUiDisplayListeners.remove(listener);
  }

  /**
   * A listener that is invoked when the Flutter engine attaches to or detaches from this
   * FlutterView.
   *
   * @see FlutterView#attachToFlutterEngine
   */
  @VisibleForTesting
  public interface FlutterEngineAttachmentListener {
    void onFlutterEngineAttachedToFlutterView(@NonNull FlutterEngine engine);

    void onFlutterEngineDetachedFromFlutterView();
  }

  /**
   * Adds an {@link FlutterEngineAttachmentListener} that is notified when this
   * {@code FlutterView} attaches to or detaches from a {@code FlutterEngine}.
   */
  @VisibleForTesting
  public void addFlutterEngineAttachmentListener(@NonNull FlutterEngineAttachmentListener listener) {
    flutterEngineAttachmentListeners.add(listener);
  }

  /**
   * Removes a given {@code FlutterEngineAttachmentListener}
   *
   * @see #addFlutterEngineAttachmentListener
   */
  @VisibleForTesting
  public void removeFlutterEngineAttachmentListener(@NonNull FlutterEngineAttachmentListener listener) {
    flutterEngineAttachmentListeners.remove(listener);
  }

  /**
   * Returns true if this {@code FlutterView} is currently attached to a {@code FlutterEngine}.
   * <p>
   * This method is not the same as checking that {@link #getAttachedFlutterEngine()} is non-null:
   * it also requires the engine's renderer to be the one attached to the current render surface.
   */
  @VisibleForTesting
  public boolean isAttachedToFlutterEngine() {
    // Attachment means more than a non-null engine: the engine's renderer must be the renderer
    // attached to the current render surface. After a surface switch, this is true again only once
    // the new surface has called attachToRenderer. renderSurface is set by every constructor, so
    // it is never null here.
    return flutterEngine != null
        && flutterEngine.getRenderer() == renderSurface.getAttachedRenderer();
  }

  public void setTouchListener(@Nullable View.OnTouchListener l) {
    onTouchListener = l;
  }
}
