/*
 * Tracks one recording session. Any error is sent at once as a "VideoRecord-error" hit, which
 * carries the full stack trace when there is one, and the error is kept in lastError. startRecord
 * turns on the compositor and face collectors, opens the "record" function and clears lastError.
 * stopRecord then closes the function as failed if an error arrived in between.
 */
package app.tracking2;

import com.taobao.taopai.business.ut.BaseTracker;
import com.taobao.taopai.tracking.RecorderTracker;
import com.taobao.taopai.tracking.Mission;
import com.ut.mini.UTHitBuilders;

import app.export2.SessionClient;

import com.blankj.utilcode.util.ThrowableUtils;

/**
 * Simple record tracker.
 */
public class RecordTracker extends BaseTracker implements RecorderTracker {


    public Mission mission;

    public RecordTracker(SessionClient client){
        mission=client.getBootstrap().createMission(client);
    }



    @Override
    public void onError(final Throwable exception) {
        final UTHitBuilders.UTHitBuilder builder = buildCustomHitBuilder("VideoRecord-error");
        if (null != exception) {
            builder.setProperty("errorMessage", ThrowableUtils.getFullStackTrace(exception));
        }
        sendHit(builder);
        // Saving the error lets stopRecord report this session as failed.
        lastError = exception;
    }

    public Throwable lastError;

    @Override
    public void startRecord(){
        mission.setNeedCompositorCollector(true);
        mission.setNeedFaceCollector(true);
        mission.functionStart("record");
        // Clearing here discards errors raised before this session, so only errors between start
        // and stop count.
        lastError = null;
    }
    @Override
    public void stopRecord() {
        mission.functionEnd("record",lastError==null,lastError);
    }

}
