package app.camera22;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.RequiresApi;

import com.taobao.drabelor.tracking.AbstractTracker;

import java.util.concurrent.Callable;

import app.camera.CaptureResultUtil;
import app.config3.DrabelorConfig;
import java.util.function.BiConsumer;
import camera.AutoFocusController;
import app.log.Logger;

/**
 * Manages interleaved camera-capture assertion events.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraCaptureManager extends CameraCaptureSession.CaptureCallback {
    public interface AutoFocusCallback {
        /**
         * invoked when autofocus (AF) scan (sweep) is completed; i.e. AF_STATE == *_FOCUSED/*_UNFOCUSED
         *
         * @param listener the listener associated with this autofocus assertion
         */
        void onAutoFocusComplete(CameraCaptureSession session, CaptureRequest request, CaptureResult result, AutoFocusController.AutoFocusListener listener);
    }

    /**
     * At most one task is pending. cancel reports failure to the listener, while onComplete passes
     * the listener to completionListener, which reports the outcome.
     */
    public class AutoFocusTask {
        /** the controller for app-level autofocus */
        public final AutoFocusController focusController;
        /** the listener associated with this autofocus assertion */
        public final AutoFocusController.AutoFocusListener autoFocusListener;
        /** the listener associated with interleaved AF assertion */
        public final AutoFocusCallback completionListener;
        /** set when this task is cancelled */
        public boolean cancelled;

        /**
         * @param focusController focus controller associated with requester
         * @param autoFocusListener listener associated with focus assertion requester
         * @param completionListener completion listener for this capture manager
         * @see CameraCaptureManager#autoFocus(AutoFocusController, AutoFocusController.AutoFocusListener, AutoFocusCallback)
         */
        public AutoFocusTask(AutoFocusController focusController, AutoFocusController.AutoFocusListener autoFocusListener, AutoFocusCallback completionListener) {
            this.focusController = focusController;
            this.autoFocusListener = autoFocusListener;
            this.completionListener = completionListener;
        }

        /**
         * cancels this task and reports an unsuccessful autofocus to the listener
         */
        public void cancel() {
            // The flag is set before notifying, so a later onComplete does nothing.
            this.cancelled = true;
            if (null != this.autoFocusListener) {
                this.autoFocusListener.onAutoFocus(false, this.focusController);
            }
        }

        public final void onComplete(CameraCaptureSession session, CaptureRequest request, CaptureResult result) {
            if (this.cancelled) {
                return;
            }
            if (null != this.completionListener) {
                this.completionListener.onAutoFocusComplete(session, request, result, this.autoFocusListener);
            }
        }
    }

    /** the request builder */
    public CaptureRequest.Builder requestBuilder;
    /** creates the builder for the final capture request */
    public Callable<CaptureRequest.Builder> builderFactory;
    public CameraCaptureSession captureSession;
    /** handler on which listener notifications are posted */
    public Handler callbackHandler;
    /** handler passed to the capture requests */
    public Handler backgroundHandler;
    /** set by user when preparing a new autofocus assertion */
    public AutoFocusTask autoFocusTask;
    /** error reporter */
    public final AbstractTracker errorReporter;
    /** state of current step */
    public CaptureStep currentStep;
    /** internal state of camera */
    public int lastAfState = -1;
    public BiConsumer<CaptureRequest, CaptureResult> sceneChangeCallback;

    /**
     * A step is the callback of its own trigger request. started comes from that request, while
     * onStepResult is fed results that reach the manager's onCaptureCompleted.
     */
    public class CaptureStep extends CameraCaptureSession.CaptureCallback {

        /** time after which this step times out */
        public long deadline;
        /** set to {@code true} when this step is started */
        public boolean started;

        public long getDeadline() {
            return deadline;
        }

        /**
         * Both conditions are required, so a step that was replaced, or whose request has not
         * started, ignores its callbacks.
         */
        public boolean isCurrent() {
            return this.started && (this == currentStep);
        }

        public boolean isStarted() {
            return this.started;
        }

        /**
         * called after a step deadline is failed. default no-op
         */
        public void onTimeout() { }

        public void onStepResult(CaptureRequest request, CaptureResult result) { }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            this.started = true;
        }
    }

    /**
     * Starts interleaved AE trigger assertion
     */
    public class AeStep extends CaptureStep {
        @Override
        public void onStepResult(CaptureRequest request, CaptureResult result) {
            int aeState = CaptureResultUtil.getInteger(result, CaptureResult.CONTROL_AE_STATE, 0);
            int aeMode = CaptureResultUtil.getInteger(result, CaptureResult.CONTROL_AE_MODE, 0);
            Logger.fi("CameraCaptureManager2", "AE step: aeState=%d aeMode=%d", aeState, aeMode);
            // With fast focus, SEARCHING or PRECAPTURE is accepted. Otherwise only CONVERGED or
            // FLASH_REQUIRED move on, and any other state waits for the deadline.
            switch (aeState) {
                case CaptureResult.CONTROL_AE_STATE_SEARCHING:
                case CaptureResult.CONTROL_AE_STATE_PRECAPTURE:
                    if(isFastFocusEnabled()) {
                        Logger.i("CameraCaptureManager2", "go next capture , AE State = CONTROL_AE_STATE_PRECAPTURE");
                        finishStep();
                    }
                    break;
                case CaptureResult.CONTROL_AE_STATE_CONVERGED:
                case CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED:
                    finishStep();
                    break;
            }
        }

        /**
         * If the precapture request fails before starting, isCurrent is false and only the
         * deadline moves on.
         */
        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            if (isCurrent()) {
                finishStep();
            }
        }

        @Override
        public void onTimeout() {
            finishStep();
        }

        public final void finishStep() {
            captureImmediately();
        }
    }

    /**
     * Launches interleaved AF trigger assertion
     */
    public class LockFocusStep extends CaptureStep {
        @Override
        public void onStepResult(CaptureRequest request, CaptureResult result) {
            int afState = CaptureResultUtil.getInteger(result, CaptureResult.CONTROL_AF_STATE, 0);
            Logger.i("CameraCaptureManager2", "LockFocusStep AF State = " + afState);
            switch (afState) {
                case CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN:
                    if(isFastFocusEnabled()) {
                        finishStep();
                    }
                    break;
                case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED:
                case CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
                    finishStep();
                    break;
            }
        }

        /**
         * With no onCaptureFailed override, a failed AF trigger request advances only through this
         * timeout.
         */
        @Override
        public void onTimeout() {
            finishStep();
        }

        public final void finishStep() {
            startPrecapture();
        }
    }

    /**
     * Final capture step; cancels the AF trigger once the capture completes or fails
     */
    public class ResetFocusStep extends CaptureStep {
        /**
         * This step never gets a deadline, so every manager result treats it as expired and calls
         * the no-op onTimeout. It ends only through these two callbacks.
         */
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            finishStep();
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            finishStep();
        }

        public final void finishStep() {
            // exitFocus sets currentStep to null, so the AF cancel is sent only while this step is
            // still current.
            if (isCurrent()) {
                exitFocus();
            }
        }
    }

    /**
     * capture manager
     *
     * @param requestBuilder the builder associated with preview session
     * @param builderFactory the builder factory for the final capture request
     * @param captureSession the preview session associated with this autofocus action
     * @param callbackHandler the callback handler for firing application-level events (e.g. autofocus completed)
     * @param backgroundHandler the background handler which used when capture sessions starting
     */
    public CameraCaptureManager(CaptureRequest.Builder requestBuilder, Callable<CaptureRequest.Builder> builderFactory, CameraCaptureSession captureSession, Handler callbackHandler, Handler backgroundHandler, AbstractTracker errorReporter) {
        this.requestBuilder = requestBuilder;
        this.builderFactory = builderFactory;
        this.captureSession = captureSession;
        this.callbackHandler = callbackHandler;
        this.backgroundHandler = backgroundHandler;
        this.errorReporter = errorReporter;
    }

    public void setOnSceneChangeCallback(BiConsumer<CaptureRequest, CaptureResult> onSceneChangeCallback) {
        sceneChangeCallback = onSceneChangeCallback;
    }

    /**
     * registers a new autofocus task, cancelling any previous one; the task completes when the AF state reports a finished scan
     *
     * @param focusController auto focus controller
     * @param listener auto focus listener
     */
    public void autoFocus(AutoFocusController focusController, AutoFocusController.AutoFocusListener listener, AutoFocusCallback callback) {
        // The replaced task's listener receives false before the new task is stored.
        if (null != this.autoFocusTask) {
            this.autoFocusTask.cancel();
            this.autoFocusTask = null;
        }
        this.autoFocusTask = new AutoFocusTask(focusController, listener, callback);
    }

    // event bit 2: AF state changed; event bit 1: scene change
    private void notifyListeners(int event, int afState, CameraCaptureSession session, CaptureRequest request, CaptureResult result) {
        // ---- AF Action
        if(0 != (2 & event)) {
            // INACTIVE, ACTIVE_SCAN and PASSIVE_SCAN do not end it.
            boolean afComplete = afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED ||
                afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED ||
                afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;
            if(afComplete) {
                // *_FOCUSED/UNFOCUSED state reached; AF scan is done
                if(null != this.autoFocusTask) {
                    // A task completes once and is cleared. It ends only on an AF state change, so
                    // a task registered while the state is already settled waits for the next
                    // change.
                    autoFocusTask.onComplete(session, request, result);
                    autoFocusTask = null;
                }
            }
        }
        // ---- Scene change
        if (0 != (1 & event)) {
            if (null != sceneChangeCallback) {
                sceneChangeCallback.accept(request, result);
            }
        }
    }

    /**
     * cancel the pending autofocus task
     */
    public void release() {
        if (null != this.autoFocusTask) {
            this.autoFocusTask.cancel();
            this.autoFocusTask = null;
        }
    }

    /**
     * runs the capture sequence [AF trigger; AE precapture; final capture]
     *
     * @see CameraCaptureSession#capture(CaptureRequest, CameraCaptureSession.CaptureCallback, Handler)
     */
    public void takePicture() {
        // Fast focus skips both AF lock and AE precapture. Otherwise failures fall through to the
        // next stage instead of aborting: AF lock, then precapture, then capture, then AF cancel.
        if(isFastFocusEnabled()) {
            // 快速对焦打开的情况下，不等对焦完成就直接去拍
            captureImmediately();
        } else {
            if (CaptureResultUtil.canTriggerAutoFocus(requestBuilder)) {
                try {
                    runCaptureStep(new LockFocusStep(), CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                } catch (Exception error) {
                    errorReporter.sendError(error);
                    startPrecapture();
                }
            } else {
                startPrecapture();
            }
        }
    }

    /** submit capture request immediately */
    public final void captureImmediately() {
        try {
            // This stops the repeating request and drops queued ones so the still capture is not
            // queued behind them. Nothing in this method restarts the repeating request.
            if(isFastFocusEnabled()) {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
            }

            final CaptureRequest.Builder request = builderFactory.call();
            final ResetFocusStep finalStep = new ResetFocusStep();
            captureSession.capture(request.build(), finalStep, backgroundHandler);
            // currentStep is assigned only after capture() returns. If it throws, the AF cancel is
            // sent instead.
            currentStep = finalStep;
        } catch (Exception error) {
            errorReporter.sendError(error);
            exitFocus();
        }
    }

    /**
     * run autofocus trigger candidate assertion [e.g. {@link CaptureResult#CONTROL_AF_TRIGGER_START}].
     *
     * @param nextStep the capture manager step after request prepared
     * @param key the field to trigger [e.g. {@link CaptureResult#CONTROL_AF_TRIGGER}; {@link CaptureResult#CONTROL_AE_PRECAPTURE_TRIGGER}]
     * @param triggerValue the trigger value to listen [e.g. {@link CaptureResult#CONTROL_AF_TRIGGER_START}; {@link CaptureResult#CONTROL_AE_PRECAPTURE_TRIGGER_START}]
     * @param resetValue the default value to restore upon completing
     */
    public final void runCaptureStep(CaptureStep nextStep, CaptureRequest.Key<Integer> key, int triggerValue, int resetValue) throws Exception {
        Logger.i("CameraCaptureManager2", "capture step: " + nextStep);
        // Trigger values are one-shot. The finally restores resetValue on the shared builder even
        // when build or capture throws, so later requests built from it do not fire the trigger
        // again.
        try {
            // run the requested trigger
            this.requestBuilder.set(key, triggerValue);
            this.captureSession.capture(this.requestBuilder.build(), nextStep, this.backgroundHandler);
            // enter next step
            currentStep = nextStep;
            // currentStep and the deadline are set only if capture() returned. A null nextStep, as
            // from exitFocus, clears currentStep.
            if (null != nextStep) {
                nextStep.setDeadline(SystemClock.uptimeMillis() + getStepTimeout());
            }
        } finally {
            this.requestBuilder.set(key, resetValue);
        }
    }

    /**
     * The step deadline is in uptime milliseconds: 500 with fast focus, 1000 otherwise.
     */
    public final long getStepTimeout() {
        if (isFastFocusEnabled()) {
            return 500;
        } else {
            return 1000;
        }
    }

    /**
     * Both flags are required. They are read at each call, so the mode can change partway through
     * a sequence.
     */
    public final boolean isFastFocusEnabled() {
        return DrabelorConfig.isOpenCameraOptimize() && DrabelorConfig.isInCameraOptimizeWhiteList();
    }

    public final void startPrecapture() {
        if (CaptureResultUtil.canTriggerPrecaptureAutoExposure(requestBuilder)) {
            try {
                runCaptureStep(new AeStep(), CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            } catch (Exception error) {
                // use best-effort if camera is unable to fire the precapture trigger before capture
                errorReporter.sendError(error);
                captureImmediately();
            }
        } else {
            captureImmediately();
        }
    }

    public final void exitFocus() {
        try {
            // Cancelling the AF trigger with a null step leaves currentStep null, so
            // onCaptureCompleted stops driving steps. Errors are only reported.
            runCaptureStep(null, CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        } catch (Exception error) {
            errorReporter.sendError(error);
        }
    }

    /**
     * tracks AF state changes and scene changes, and posts them to the callback handler
     */
    public final void updateAfState(CameraCaptureSession session, CaptureRequest request, CaptureResult result) {
        // last camera state
        final int afState = CaptureResultUtil.getInteger(result, CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_INACTIVE);
        // lastAfState starts at -1, so the first result always raises the AF event. Bit 2 marks an
        // AF state change and bit 1 a scene change.
        int event = 0;
        if (this.lastAfState != afState) {
            this.lastAfState = afState;
            event |= 2;
        }
        // CONTROL_AF_SCENE_CHANGE exists only from API 28. A value of 1 raises the event on every
        // such result, not only on transitions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (1 == CaptureResultUtil.getInteger(result, CaptureResult.CONTROL_AF_SCENE_CHANGE, 0)) {
                event |= 1;
            }
        }

        if (0 != event) {
            // update internal state
            final int finalAfState = afState;
            final int finalEvent = event;
            // Listeners run later on callbackHandler with this result, not on the thread
            // delivering the capture result.
            callbackHandler.post(() -> notifyListeners(finalEvent, finalAfState, session, request, result));
            lastAfState = afState;
        }
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        updateAfState(session, request, result);

        // trigger any pending step
        final CaptureStep currentStep = this.currentStep;
        // currentStep is read once because onStepResult and onTimeout can replace it. Deadlines
        // are checked only when a result arrives, so with no further results a step never times
        // out.
        if (null != currentStep) {
            if (SystemClock.uptimeMillis() < currentStep.getDeadline()) {
                if (currentStep.isStarted()) {
                    currentStep.onStepResult(request, result);
                }
            } else {
                Logger.e("CameraCaptureManager2", "capture step deadline reached: " + currentStep);
                // This runs even for a step that has not started, and repeats on every result
                // until the step is replaced.
                currentStep.onTimeout();
            }
        }
    }

    public CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return this;
    }

}
