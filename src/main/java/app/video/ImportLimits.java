package app.video;

import com.taobao.drabelor.business.common.model.DrabelorParams;

/** Limits on importing a local video: the largest file, in bytes, the params allow. */
public class ImportLimits {

    /** The default when the launch gives no max_import_video_size: 100 MB. */
    public static final long DEFAULT_MAX_IMPORT_SIZE = 104857600L;

    public static long getMaxImportSize(DrabelorParams params) {
        if (params == null || params.mMaxImportVideoSize <= 0) {
            return DEFAULT_MAX_IMPORT_SIZE;
        }
        return params.mMaxImportVideoSize;
    }
}
