/*
 * A camera-style FrameLayout that switches between a still-shutter button and a video-record
 * button and animates recording and pausing. A small state machine of StateNode objects, keyed by
 * integer events, decides what each public call does. toggleCaptureMode, capture and pause turn
 * calls into events, and transition runs the old node's onExit and then the new node's onEnter
 * before the caller stores the new node. While recording or paused, mStartRecordDraw is installed
 * as the overlay drawn in dispatchDraw. It paints a translucent circle, an arc for the newest
 * segment's progress and a gradient shape that morphs from circle to rounded square. Segments live
 * in mSegments, newest first.
 */
package com.taobao.drabelor.business.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.android.litecreator.util.LLog;
import com.taobao.drabelor.business.IdRes;
import com.taobao.drabelor.business.LayoutRes2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 拍照 & 录视频
 */
public final class LcRecordButton extends FrameLayout {
  private static final int BASE_COLOR_ALPHA = 0xFFFF5F00;
  /**
   * Same RGB as BASE_COLOR_ALPHA but with a zero alpha byte, so drawBackground can OR a computed
   * alpha into the top 8 bits.
   */
  private static final int BASE_COLOR_ALPHA0 = 0x00FF5F00;
  /**
   * End colour of the horizontal gradient in drawCenter; BASE_COLOR_ALPHA is the start colour.
   */
  private static final int GRADIENT_COLOR_ALPHA  =  0xFFFF6821;
  private static final String TAG = "LcRecordButton";

  /**
   * 开启，则会展示一段一段的录制的进度
   */
  private static final boolean IS_DRAW_SEGMENT = false;

  /**
   * 进度条画笔宽度
   */
  private static final int RECORD_PROGRESS_STROKE_WIDTH = 6 * 2;

  /**
   * 录制时整体缩放的最小 scale 值
   */
  private static final float RECORD_BG_MIN_SCALE = 0.8f;

  /**
   * 录制时中间的圆的圆角的最小值
   */
  private static final float RECORD_CENTER_MIN_ROUND_R = 0.2f;

  /**
   * 录制时中间的圆的缩放的最小 scale 值
   */
  private static final float RECORD_CENTER_MIN_SCALE = 0.4f;

  /**
   * 录制按钮扩大缩小动画时长
   */
  private static final float RECORD_ANIM_DUR = 300;

  /**
   * Duration in milliseconds of each AnimationSet used when switching between still and video
   * mode.
   */
  private static final long TOGGLE_MODE_ANI_DUR = 400;

  /**
   * ready 模式小一点的 scale 值
   */
  private static final float TOGGLE_MODE_SCALE = 0.85f;

  /**
   * Newest segment is kept at the head. Recording adds with addFirst, updateRecordProgress writes
   * getFirst and delSegment removes the first. The list is cleared on every entry into the video
   * state.
   */
  private final LinkedList<Segment> mSegments = new LinkedList<>();
  private View mVideoRecordBtnRing;
  private View mVideoRecordBtnCircle;
  private View mStillShutterBtn;
  private View mStillShutterBtnCircle;
  private View mVideoRecordBtn;
  private Paint mProgressPaint;
  private Paint mProgressSegmentPaint;
  private Paint mRecordCirclePaint;

  /**
   * Goes from 0 to just above 1 over RECORD_ANIM_DUR after each start or pause; a value of 1 or
   * more stops the per-frame invalidation in mStartRecordDraw.
   */
  private float mRecordAnimationProgress;

  /**
   * Wall-clock milliseconds when the current record or pause animation began.
   */
  private long mRecordAnimationStartTime;

  /**
   * Extra drawing run after the children in dispatchDraw; null means nothing is drawn on top.
   */
  private CanvasDrawer mCurrentDrawCanvasRunnable;
  private Interpolator mRecordAnimationInterpolator;
  private Animation.AnimationListener mToggleStillCaptureAnimationListener;
  private Animation.AnimationListener mToggleVideoRecordAnimationListener;

  private StateNode mCaptureVideoInProgressState;
  private StateNode mCaptureVideoPausedState;
  private StateNode mCurrentStateNode;

  public static class Segment {
    /**
     * 进度范围[0,1]
     */
    public float progress;
  }

  /**
   * Overlay for the recording and paused states; it recomputes its animation progress on every
   * frame and keeps requesting frames until done.
   */
  private final CanvasDrawer mStartRecordDraw = new CanvasDrawer() {
    @Override
    public void draw(Canvas canvas) {
      if (mRecordAnimationProgress < 1) {
        // Elapsed time over a float duration gives the fraction; 150 ms after start gives 0.5,
        // passed through the linear interpolator unchanged.
        mRecordAnimationProgress = mRecordAnimationInterpolator.getInterpolation(
            (System.currentTimeMillis() - mRecordAnimationStartTime) / RECORD_ANIM_DUR);
        // Overshoot is pinned to 1.0001 rather than 1 so the check above fails on the next frame
        // and invalidation stops.
        mRecordAnimationProgress =
            mRecordAnimationProgress > 1 ? 1.0001f : mRecordAnimationProgress;
        invalidate();
      }

      final int width = mStillShutterBtn.getWidth();
      final int circleWidth = mStillShutterBtnCircle.getWidth();
      final int layoutWidth = getWidth();

      // mCurrentStateNode already holds the new state at draw time, so entering paused runs the
      // same animation in reverse, from 1 down to 0.
      float alpha = mCaptureVideoPausedState == mCurrentStateNode
                    ? 1 - mRecordAnimationProgress : mRecordAnimationProgress;

      mVideoRecordBtnRing.setAlpha(1 - alpha);
      // Ring shrinks toward RECORD_BG_MIN_SCALE; alpha 0.5 gives 1 - 0.5 * 0.2 = 0.9.
      float scale = 1 - alpha * (1 - RECORD_BG_MIN_SCALE);
      mVideoRecordBtnRing.setPivotX(mVideoRecordBtnRing.getWidth() / 2f);
      mVideoRecordBtnRing.setPivotY(mVideoRecordBtnRing.getHeight() / 2f);
      mVideoRecordBtnRing.setScaleX(scale);
      mVideoRecordBtnRing.setScaleY(scale);

      // Progress can be 1.0001, and reversed alpha can be -0.0001, so the value is clamped to
      // [0,1] before it feeds colour math.
      alpha = alpha > 1 ? 1 : alpha < 0 ? 0 : alpha;

      drawBackground(canvas, width, layoutWidth, scale, alpha);
      drawCenter(canvas, circleWidth, layoutWidth, alpha);
    }
  };

  public LcRecordButton(@NonNull Context context) {
    this(context, null);
  }

  public LcRecordButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    // Passes -1 as defStyleAttr to the three-argument constructor.
    this(context, attrs, -1);
  }

  public LcRecordButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Views, listeners and paints are created before the state graph so every callback and draw
    // pass finds them set.
    initView(context);
    initAnimation();
    initDraw();

    // Starting node with no callback and capture state UNKNOWN; it only has outgoing toggle
    // transitions.
    final StateNode ready = new StateNode("ready", CaptureState.UNKNOWN, null);

    final StateNode still = new StateNode("still", CaptureState.READY_TO_CAPTURE_STILL_IMAGE,
        new StateCallback() {
          @Override
          public void onEnter(StateNode target, @Event int event) {
            final int width = mStillShutterBtnCircle.getWidth();
            final int height = mStillShutterBtnCircle.getHeight();

            // Removing the overlay returns the button to plain child drawing in still mode.
            mCurrentDrawCanvasRunnable = null;

            // The still button scales 0.85→1 and fades in while the video button scales 1→0.85 and
            // fades out. The listener on the video button's set makes the still button visible at
            // start and hides the video button at the end.
            if (event == TOGGLE_STILL_IMAGE_MODE_WITH_ANI) {
              mVideoRecordBtnCircle.setVisibility(VISIBLE);

              AnimationSet showVideoRecordBtnAnimation = new AnimationSet(true);
              showVideoRecordBtnAnimation.setDuration(TOGGLE_MODE_ANI_DUR);
              showVideoRecordBtnAnimation.addAnimation(new ScaleAnimation(
                  TOGGLE_MODE_SCALE, 1f,
                  TOGGLE_MODE_SCALE, 1f,
                  width / 2f, height / 2f));
              showVideoRecordBtnAnimation.addAnimation(new AlphaAnimation(0f, 1f));

              AnimationSet hideStillCaptureBtnAnimation = new AnimationSet(true);
              hideStillCaptureBtnAnimation.setDuration(TOGGLE_MODE_ANI_DUR);
              hideStillCaptureBtnAnimation.setAnimationListener(mToggleStillCaptureAnimationListener);
              hideStillCaptureBtnAnimation.addAnimation(new ScaleAnimation(
                  1f, TOGGLE_MODE_SCALE,
                  1f, TOGGLE_MODE_SCALE,
                  width / 2f, height / 2f));
              hideStillCaptureBtnAnimation.addAnimation(new AlphaAnimation(1f, 0f));

              mStillShutterBtn.startAnimation(showVideoRecordBtnAnimation);
              mVideoRecordBtn.startAnimation(hideStillCaptureBtnAnimation);
            } else if (event == TOGGLE_STILL_IMAGE_MODE) {
              // Without animation the switch is immediate.
              mVideoRecordBtn.setVisibility(GONE);
              mStillShutterBtn.setVisibility(VISIBLE);
            } else if (event == TRIGGER_CAPTURE) {
              runShutterBtnAnim();
            }
          }

          @Override
          public void onExit(StateNode target, int event) {
          }
        });

    final StateNode video = new StateNode("video", CaptureState.READY_TO_CAPTURE_VIDEO, new StateCallback() {
      @Override
      public void onEnter(StateNode target, int event) {
        // Runs on every entry into video mode, whichever toggle event caused it.
        mSegments.clear();// 切换模式，删除所有片段

        final int width = mStillShutterBtnCircle.getWidth();
        final int height = mStillShutterBtnCircle.getHeight();

        // Mirror of the still switch: the still button shrinks and fades out, the video button
        // grows and fades in. mToggleVideoRecordAnimationListener shows the video button at start
        // and hides the still button at the end.
        if (event == TOGGLE_VIDEO_MODE_WITH_ANI) {
          AnimationSet showStillCaptureBtnAnimation = new AnimationSet(true);
          showStillCaptureBtnAnimation.setDuration(TOGGLE_MODE_ANI_DUR);
          showStillCaptureBtnAnimation.addAnimation(
              new ScaleAnimation(1f, TOGGLE_MODE_SCALE,
                  1f, TOGGLE_MODE_SCALE,
                  width / 2f, height / 2f));
          showStillCaptureBtnAnimation.addAnimation(new AlphaAnimation(1f, 0f));

          AnimationSet hideVideoRecordBtnAnimation = new AnimationSet(true);
          hideVideoRecordBtnAnimation.setDuration(TOGGLE_MODE_ANI_DUR);
          hideVideoRecordBtnAnimation.setAnimationListener(mToggleVideoRecordAnimationListener);
          hideVideoRecordBtnAnimation.addAnimation(new ScaleAnimation(
              TOGGLE_MODE_SCALE, 1f,
              TOGGLE_MODE_SCALE, 1f,
              width / 2f, height / 2f));
          hideVideoRecordBtnAnimation.addAnimation(new AlphaAnimation(0f, 1f));

          mStillShutterBtn.startAnimation(showStillCaptureBtnAnimation);
          mVideoRecordBtn.startAnimation(hideVideoRecordBtnAnimation);
        } else if (event == TOGGLE_VIDEO_MODE) {
          mVideoRecordBtn.setVisibility(VISIBLE);
          // INVISIBLE keeps the still button's layout space, unlike GONE in the animated path.
          mStillShutterBtn.setVisibility(INVISIBLE);

          mVideoRecordBtnCircle.setVisibility(VISIBLE);
          mCurrentDrawCanvasRunnable = null;
        }
      }

      @Override
      public void onExit(StateNode target, int event) {
      }
    });

    mCaptureVideoInProgressState = new StateNode("recording", CaptureState.CAPTURE_VIDEO_IN_PROGRESS,
        new StateCallback() {
          @Override
          public void onEnter(StateNode target, int event) {
            // Fires both from video and from paused, so each resume starts a new segment at the
            // head of the list.
            if (event == TRIGGER_CAPTURE) {
              mSegments.addFirst(new Segment());
              mRecordAnimationProgress = 0;
              mCurrentDrawCanvasRunnable = mStartRecordDraw;
              mRecordAnimationStartTime = System.currentTimeMillis();

              // The video circle is hidden because the overlay now draws the centre shape itself.
              mVideoRecordBtnCircle.setVisibility(GONE);
              invalidate();
            }
          }

          @Override
          public void onExit(StateNode target, int event) {
          }
        });

    mCaptureVideoPausedState = new StateNode("paused", CaptureState.CAPTURE_VIDEO_PAUSED,
        new StateCallback() {
          @Override
          public void onEnter(StateNode target, int event) {
            // Segments are kept on pause; only the animation restarts, and draw reverses it
            // because the current state is paused.
            if (event == TRIGGER_PAUSE) {
              mRecordAnimationProgress = 0;
              mCurrentDrawCanvasRunnable = mStartRecordDraw;
              mRecordAnimationStartTime = System.currentTimeMillis();
              invalidate();
            }
          }

          @Override
          public void onExit(StateNode target, int event) {
          }
        });

    // Plain toggles without animation are registered only on ready, so they have no effect once a
    // mode is chosen.
    ready.addTransition(still, TOGGLE_STILL_IMAGE_MODE);
    ready.addTransition(video, TOGGLE_VIDEO_MODE);
    ready.addTransition(still, TOGGLE_STILL_IMAGE_MODE_WITH_ANI);
    ready.addTransition(video, TOGGLE_VIDEO_MODE_WITH_ANI);

    still.addTransition(video, TOGGLE_VIDEO_MODE_WITH_ANI);

    video.addTransition(still, TOGGLE_STILL_IMAGE_MODE_WITH_ANI);

    // Self-transition, so capture in still mode reruns onEnter without changing state.
    still.addTransition(still, TRIGGER_CAPTURE);

    // Any event missing from a node's map is ignored. From recording only pause leads anywhere,
    // and paused can go back to still but not to video.
    video.addTransition(mCaptureVideoInProgressState, TRIGGER_CAPTURE);

    mCaptureVideoPausedState.addTransition(mCaptureVideoInProgressState, TRIGGER_CAPTURE);
    mCaptureVideoPausedState.addTransition(still, TOGGLE_STILL_IMAGE_MODE_WITH_ANI);

    mCaptureVideoInProgressState.addTransition(mCaptureVideoPausedState, TRIGGER_PAUSE);

    // Initial node; getCurrentCaptureState returns UNKNOWN until a toggle succeeds.
    mCurrentStateNode = ready;
  }

  public final void toggleCaptureMode(@LcRecordButton.CaptureMode int newCaptureMode,
      boolean useAnimation) {
    @Event
    int event;
    if (useAnimation) {
      // Any mode other than STILL maps to the video events.
      event = newCaptureMode == STILL
              ? TOGGLE_STILL_IMAGE_MODE_WITH_ANI : TOGGLE_VIDEO_MODE_WITH_ANI;
    } else {
      event = newCaptureMode == STILL
              ? TOGGLE_STILL_IMAGE_MODE : TOGGLE_VIDEO_MODE;
    }
    // A null result means the current node has no transition for this event, so the state is kept.
    StateNode stateNode = mCurrentStateNode.transition(event);
    if (stateNode != null) {
      mCurrentStateNode = stateNode;
    }
  }

  /**
   * Reports the state's enum, e.g. CAPTURE_VIDEO_PAUSED after pause().
   */
  public final CaptureState getCurrentCaptureState() {
    return mCurrentStateNode.captureState;
  }

  /**
   * In still mode this plays the shutter pulse. From video or paused it starts a recording
   * segment, and elsewhere it does nothing.
   */
  public final void capture() {
    StateNode stateNode = mCurrentStateNode.transition(TRIGGER_CAPTURE);
    if (stateNode != null) {
      mCurrentStateNode = stateNode;
    }
  }

  /**
   * Only the recording state has a pause transition.
   */
  public final void pause() {
    StateNode stateNode = mCurrentStateNode.transition(TRIGGER_PAUSE);
    if (stateNode != null) {
      mCurrentStateNode = stateNode;
    }
  }

  /**
   * Sets the newest segment's fraction, which drawBackground turns into degrees; 0.25 gives a 90°
   * arc. It is ignored when no segment exists.
   */
  public final void updateRecordProgress(float progress) {
    if (mSegments.isEmpty()) {
      return;
    }
    Segment segment = mSegments.getFirst();
    segment.progress = progress;
    invalidate();
  }

  /**
   * Drops the newest segment. No invalidate is issued here, so the arc changes on the next draw
   * pass.
   */
  public final void delSegment() {
    if (!mSegments.isEmpty()) {
      mSegments.removeFirst();
    }
  }

  private void drawBackground(Canvas canvas, int width, int layoutWidth, float scale, float alpha) {
    // 画背景
    canvas.save();
    // Integer division, then widening; the same value serves as x and y, so the layout is treated
    // as square.
    float center = layoutWidth / 2;
    canvas.scale(scale, scale, center, center);
    // Alpha byte is 0.4 * 255 * alpha, at most 102 (0x66), OR'd onto light grey 0xf2f2f2.
    mRecordCirclePaint.setColor(((int) (0.4f * 255 * alpha) << 24) | 0xf2f2f2);
    canvas.drawCircle(center, center, width / 2f, mRecordCirclePaint);
    canvas.restore();

    // 画分段进度
    if (!mSegments.isEmpty()) {
      // Arc bounds are inset by half the stroke so the 12 px stroke stays inside the circle. With
      // layoutWidth 200 and width 160, left is 20, start 26 and stop 174.
      int left = (layoutWidth - width) / 2;
      int start = left + RECORD_PROGRESS_STROKE_WIDTH / 2;
      int stop = left + width - RECORD_PROGRESS_STROKE_WIDTH / 2;

      // The arc only appears in the last 40% of the animation: alpha 0.6 maps to 0, 0.8 to 127 and
      // 1 to 255.
      if (alpha < 0.6f) {
        alpha = 0;
      } else {
        alpha = (alpha - 0.6f) * 255 / 0.4f;
      }

      mProgressPaint.setColor(BASE_COLOR_ALPHA0 | ((int) alpha << 24));
      mProgressSegmentPaint.setColor(0xFFFFFF | ((int) alpha << 24));

      // Only the head segment is drawn, sweeping clockwise from the 12 o'clock position (-90°).
      final Iterator<Segment> size = mSegments.iterator();
      boolean firstSegment = true;
      while (size.hasNext()) {
        final Segment segment = size.next();
        if (firstSegment) {
          canvas.drawArc(start, start, stop, stop, -90, segment.progress * 360, false,
              mProgressPaint);
          firstSegment = false;
        }
      }
    }
  }

  /**
   * Morphs the centre shape from a full circle at alpha 0 to a small rounded square at alpha 1.
   */
  private void drawCenter(Canvas canvas, int width, int layoutWidth, float alpha) {
    // Side length falls linearly to RECORD_CENTER_MIN_SCALE of width; width 100 with alpha 1 gives
    // 40, centred by offset.
    int centerR = (int) ((1 - (1 - RECORD_CENTER_MIN_SCALE) * alpha) * width);
    int offset = (layoutWidth - centerR) / 2;

    Paint test = new Paint();
    test.setAntiAlias(true);
    // Gradient runs horizontally from x=0 to x=width in canvas coordinates, and CLAMP extends the
    // end colours beyond.
    LinearGradient linearGradient = new LinearGradient(0, width /2f , width, width / 2f, BASE_COLOR_ALPHA,
        GRADIENT_COLOR_ALPHA, Shader.TileMode.CLAMP);
    test.setShader(linearGradient);

    // Corner radius goes from width/2 (a circle) to 0.2 * width/2; width 100 at alpha 1 gives
    // radius 10 on a 40 px square.
    canvas.drawRoundRect(offset, offset, offset + centerR, offset + centerR,
        (int) ((1 - (1 - RECORD_CENTER_MIN_ROUND_R) * alpha) * width / 2), (int) ((1 - (1 - RECORD_CENTER_MIN_ROUND_R) * alpha) * width / 2), test);
  }

  private void initAnimation() {
    // Identity interpolator, so the record animation progresses linearly with time.
    mRecordAnimationInterpolator = new Interpolator() {
      @Override
      public float getInterpolation(float input) {
        return input;
      }
    };

    // Attached to the video button's fade-out when switching to still, so both buttons are visible
    // during the crossfade.
    mToggleStillCaptureAnimationListener = new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        mStillShutterBtn.setVisibility(VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        mVideoRecordBtn.setVisibility(GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    };

    // Attached to the video button's fade-in when switching to video; it hides the still button
    // only after the crossfade ends.
    mToggleVideoRecordAnimationListener = new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        mVideoRecordBtn.setVisibility(VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        mStillShutterBtn.setVisibility(GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    };
  }

  private void initDraw() {
    // Stroke paint with round caps for the progress arc; drawBackground overwrites its colour each
    // frame.
    mProgressPaint = new Paint();
    mProgressPaint.setAntiAlias(true);
    mProgressPaint.setColor(BASE_COLOR_ALPHA);
    mProgressPaint.setStrokeWidth(RECORD_PROGRESS_STROKE_WIDTH);
    mProgressPaint.setStyle(Paint.Style.STROKE);
    mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

    mProgressSegmentPaint = new Paint();
    mProgressSegmentPaint.setAntiAlias(true);
    mProgressSegmentPaint.setColor(0xFFFFFFFF);
    mProgressSegmentPaint.setStrokeWidth(RECORD_PROGRESS_STROKE_WIDTH);
    mProgressSegmentPaint.setStyle(Paint.Style.STROKE);

    // Fill paint, the Paint default style, for the background circle; its colour is set on every
    // draw.
    mRecordCirclePaint = new Paint();
    mRecordCirclePaint.setAntiAlias(true);
  }

  private void initView(Context context) {
    // attachToRoot true adds the inflated children to this FrameLayout, so findViewById below can
    // locate them.
    LayoutInflater.from(context).inflate(LayoutRes2.lay_magic_record_button, this, true);
    mStillShutterBtn = findViewById(IdRes.v_still_shutter_btn);
    mVideoRecordBtn = findViewById(IdRes.v_video_record_btn);
    mStillShutterBtnCircle = findViewById(IdRes.v_still_shutter_btn_circle);
    mVideoRecordBtnRing = findViewById(IdRes.v_video_record_btn_ring);
    mVideoRecordBtnCircle = findViewById(IdRes.v_video_record_btn_circle);
  }

  /**
   * Quick press pulse on the still shutter circle, scaling toward 0.9 around its centre and back.
   */
  private void runShutterBtnAnim() {
    int width = mStillShutterBtnCircle.getWidth();
    int height = mStillShutterBtnCircle.getHeight();
    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.9f,
        1f, 0.9f,
        width / 2, height / 2);
    scaleAnimation.setInterpolator(new Interpolator() {
      @Override
      public float getInterpolation(float input) {
        // sin(t²π) rises from 0 to 1 near t≈0.707 and returns to 0 at t=1. At t=0.5 it gives about
        // 0.707, i.e. scale ≈ 0.93, so the animation ends at full size.
        return (float) Math.sin(input * input * Math.PI);
      }
    });
    scaleAnimation.setDuration(180);
    mStillShutterBtnCircle.startAnimation(scaleAnimation);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Children are drawn first so the overlay appears on top; the overlay itself re-invalidates
    // while animating.
    super.dispatchDraw(canvas);
    if (mCurrentDrawCanvasRunnable != null) {
      mCurrentDrawCanvasRunnable.draw(canvas);
    }
  }

  @IntDef({
      STILL,
      VIDEO
  })
  public @interface CaptureMode {
  }

  public static final int STILL = 1;
  public static final int VIDEO = 2;

  /**
   * Mode value of the UNKNOWN capture state and the "no event" value in Event.
   */
  public static final int NOT_SET = 0;

  /**
   * Event codes used as keys in each StateNode's transition map.
   */
  private static final int TOGGLE_STILL_IMAGE_MODE = 1;
  private static final int TOGGLE_STILL_IMAGE_MODE_WITH_ANI = 2;
  private static final int TOGGLE_VIDEO_MODE = 3;
  private static final int TOGGLE_VIDEO_MODE_WITH_ANI = 4;
  private static final int TRIGGER_CAPTURE = 5;
  private static final int TRIGGER_PAUSE = 6;

  /**
   * @hide
   */
  @IntDef({
      NOT_SET,
      TOGGLE_STILL_IMAGE_MODE,
      TOGGLE_STILL_IMAGE_MODE_WITH_ANI,
      TOGGLE_VIDEO_MODE,
      TOGGLE_VIDEO_MODE_WITH_ANI,
      TRIGGER_CAPTURE,
      TRIGGER_PAUSE
  })
  public @interface Event {
  }

  public interface CanvasDrawer {
    void draw(Canvas canvas);
  }

  /**
   * Each state carries the capture mode it belongs to: both recording and paused count as VIDEO.
   */
  public enum CaptureState {
    UNKNOWN(NOT_SET),
    READY_TO_CAPTURE_STILL_IMAGE(STILL),
    READY_TO_CAPTURE_VIDEO(VIDEO),
    CAPTURE_VIDEO_IN_PROGRESS(VIDEO),
    CAPTURE_VIDEO_PAUSED(VIDEO);

    @CaptureMode
    private final int mode;

    CaptureState(@CaptureMode int mode) {
      this.mode = mode;
    }
  }

  /**
   * transition passes the next node to the current node's onExit and the previous node to the next
   * node's onEnter.
   */
  public interface StateCallback {
    void onEnter(StateNode target, @Event int event);

    void onExit(StateNode target, @Event int event);
  }

  public class StateNode {
    /**
     * At most one target per event; adding the same event again replaces the earlier target.
     */
    public final HashMap<Integer, StateNode> transitions = new HashMap<>();
    public final String name;
    public final StateCallback listener;
    public final CaptureState captureState;

    public StateNode(String name, @Nullable CaptureState captureState, StateCallback listener) {
      this.name = name;
      this.captureState = captureState;
      this.listener = listener;
    }

    public void addTransition(StateNode nextState, @Event int event) {
      transitions.put(event, nextState);
    }

    /**
     * Returns null and runs no callbacks when the event is not registered. Otherwise onExit runs
     * before onEnter, and the caller must store the returned node.
     */
    public StateNode transition(@Event int event) {
      LLog.d(TAG, "handle event: ", event);
      StateNode nextState = transitions.get(event);
      if (nextState != null) {
        if (listener != null) {
          listener.onExit(nextState, event);
        }
        if (nextState.listener != null) {
          nextState.listener.onEnter(this, event);
        }
        LLog.d(TAG, name, " to ", nextState.name);
      }
      return nextState;
    }
  }
}
