/*
 * Sends click tracking for the video import-and-cut page. Cancel, confirm, timeline and
 * size-switch taps each go out as control hits through PageTracker, carrying DrabelorParams
 * values.
 */
package com.taobao.taopai.business.ut;

import com.taobao.drabelor.business.common.model.DrabelorParams;

import java.util.HashMap;

public class VideoImportCutTracker extends PageTracker {
    public static final String VIDEO_IMPORT_CUT_SPM_CNT = "a211fk.12544048";

    public VideoImportCutTracker() {
        super("Page_VideoImportCut", VIDEO_IMPORT_CUT_SPM_CNT);
    }

    public static final VideoImportCutTracker TRACKER = new VideoImportCutTracker();

    public void onCancelVideo(DrabelorParams drabelorParams){
        sendClick("VideoImportCut_Cancel",drabelorParams);
    }

    public void onCompleteVideo(DrabelorParams drabelorParams){
        sendClick("VideoImportCut_Sure",drabelorParams);
    }

    /**
     * Maps a single sizeType flag to a Frameswitch value: 1 to "1", 2 to "2", 8 to "3", 4 to "0".
     * Any other value, including combined flags such as 3, leaves params empty, so the click is
     * sent without Frameswitch.
     */
    public void onSizeVideo(DrabelorParams drabelorParams, int sizeType){
        HashMap<String, String> params = new HashMap<>();
        switch (sizeType) {
            case 0x00000001:
                params.put("Frameswitch", "1");
                break;
            case 0x00000002:
                params.put("Frameswitch", "2");
                break;
            case 0x00000008:
                params.put("Frameswitch", "3");
                break;
            case 0x00000004:
                params.put("Frameswitch", "0");
                break;
            default:
                break;
        }

        sendClickWithParams("sizevideo",drabelorParams,params);
    }

    public void onTimeLine(DrabelorParams drabelorParams){
        sendClick("VideoImportCut_TimeLine",drabelorParams);
    }
}
