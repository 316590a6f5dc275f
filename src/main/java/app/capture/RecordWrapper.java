/*
 * Recording facade that forwards mode, state, speed, time limit and timer settings to the injected
 * ProviderDelegate and holds no state of its own. The RECORD_* and MODE_* strings are the values
 * callers pass to and compare against the provider's state and mode.
 */
package app.capture;

import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;

public class RecordWrapper implements Feature {

    public static final String RECORD_START = "record_cap_start";

    public static final String RECORD_COMPLATE = "record_cap_complate";

    public static final String RECORD_PAUSE = "record_cap_pause";

    public static final String MODE_PIC = "record_mode_pic";

    public static final String MODE_VIDEO = "record_mode_video";

    public ProviderDelegate provider;


    public RecordWrapper(ProviderDelegate provider) {

        this.provider = provider;

    }

    public String getRecordMode() {

        return provider.getRecordMode();
    }

    public String getRecordState() {

        return provider.getRecordState();
    }

    public void setRecordState(String state) {

        provider.setRecordState(state);

    }

    public void setRecordMode(String mode) {

        provider.setRecordMode(mode);

    }

    public int getRecordSpeed() {

        return provider.getRecordSpeed();

    }

    public void setRecordSpeed(int speed) {

        provider.setRecordSpeed(speed);
    }

    /**
     * Calls equals on the provider's mode, so a null mode throws NullPointerException here and in
     * isPicMode.
     */
    public boolean isVideoMode() {

        return getRecordMode().equals(MODE_VIDEO);
    }

    /**
     * With mode "record_mode_pic" this is true and isVideoMode is false; any other string makes
     * both false.
     */
    public boolean isPicMode() {

        return getRecordMode().equals(MODE_PIC);
    }

    /**
     * The boxed Integer is handed over unchanged, so null reaches the provider as-is.
     */
    public void setMaxRecordTime(Integer time) {

        provider.setMaxRecordTime(time);
    }

    public boolean isRecording() {
        return provider.isRecording();
    }

    public void setTimerOn(boolean state) {

        provider.setTimerOn(state);
    }

    @Override
    public String getType() {
        // Returns the fully qualified class name, so the type differs from CameraWrapper's.
        return RecordWrapper.class.getName();
    }

    @Override
    public void commit() {

    }
}
