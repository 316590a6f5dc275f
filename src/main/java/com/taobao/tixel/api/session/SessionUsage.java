package com.taobao.tixel.api.session;

/**
 * What a media session is used for; a hint for the session's trackers and defaults.
 */
public enum SessionUsage {
    UNSPECIFIED,
    VIDEO_CAPTURE,
    IMAGE_CAPTURE,
    VIDEO_EDIT,
    IMAGE_EDIT,
    VIDEO_IMPORT,
    VIDEO_EXPORT,
    VIDEO_PREVIEW
}
