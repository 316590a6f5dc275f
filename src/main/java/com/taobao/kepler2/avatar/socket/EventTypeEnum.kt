/*
 * Event kinds, each tagged with a wire string; FIX_CODE_ERROR is tagged "WARNING".
 */
package com.taobao.kepler2.avatar.socket

enum class EventTypeEnum(val type: String) {
    WEB_LOAD_ERROR("WEB_LOAD_ERROR"),
    FIX_CODE_ERROR("WARNING"),
    INFO("INFO"),
    SUCCESS("SUCCESS"),
    DEBUG("DEBUG"),
    GUIDE_BUTTON_CLICK("GUIDE_BUTTON_CLICK");

    companion object {
        /**
         * Strings that match no entry fall back to WEB_LOAD_ERROR rather than failing.
         */
        fun fromType(type: String): EventTypeEnum =
            entries.find { it.type == type } ?: WEB_LOAD_ERROR
    }
}
