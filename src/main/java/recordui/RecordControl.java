package recordui;

import android.view.View;

import com.taobao.taopai.business.record.RecorderModel;

/**
 * Follows the recording time of the record page: each time change goes to the time listener, and
 * the first change that reaches the model's maximum duration during a recording fires the limit
 * callback once.
 */
public class RecordControl {

    public interface TimeListener {
        void onTimeChanged(long msec);
    }

    public interface OnRecordLimitReachedCallback {
        void onRecordLimitReached();
    }

    public final View contentView;
    public final RecorderModel recorderModel;
    private TimeListener timeListener;
    private OnRecordLimitReachedCallback limitReachedCallback;
    private boolean recording;
    private boolean limitReported;

    public RecordControl(View contentView, RecorderModel recorderModel) {
        this.contentView = contentView;
        this.recorderModel = recorderModel;
    }

    public void setOnRecordLimitReachedCallback(OnRecordLimitReachedCallback callback) {
        this.limitReachedCallback = callback;
    }

    public void setTimeListener(TimeListener listener) {
        this.timeListener = listener;
    }

    public void onRecordStart() {
        recording = true;
        limitReported = false;
    }

    public void onRecordStop() {
        recording = false;
    }

    public void onRecordTimeChanged() {
        if (timeListener != null) {
            timeListener.onTimeChanged(recorderModel.getRecordingTimeMillis());
        }
        if (recording && !limitReported && recorderModel.isMaxDurationReached()) {
            limitReported = true;
            if (limitReachedCallback != null) {
                limitReachedCallback.onRecordLimitReached();
            }
        }
    }
}
