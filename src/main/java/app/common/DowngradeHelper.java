package app.common;

import com.taobao.drabelor.business.common.model.DrabelorParams;

/** Marks launch parameters for the fallback pages when the remote config degrades their scene. */
public class DowngradeHelper {

    public static void downgrading(DrabelorParams params) {
        if (params != null && DrabelorConfig.isRecordDegrade(params.bizScene)) {
            params.isDegradeDrabelor = true;
        }
    }
}
