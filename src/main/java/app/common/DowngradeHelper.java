package app.common;

import com.taobao.drabelor.business.common.model.DrabelorParams;

/**
 * Marks the entry parameters as degraded when the remote config lists their biz scene (or "all")
 * among the scenes whose recording is degraded; pages read isDegradeDrabelor afterwards.
 */
public class DowngradeHelper {

    public static void downgrading(DrabelorParams params) {
        if (params != null && DrabelorConfig.isRecordDegrade(params.bizScene)) {
            params.isDegradeDrabelor = true;
        }
    }
}
