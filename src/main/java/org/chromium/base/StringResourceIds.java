/*
 * Map from IDS_UC_ string names to integer resource ids, filled entirely by its constructor and
 * built once by StringResourceLookup's static initializer. Lookups must use the exact key text,
 * upper case included. A key missing here makes StringResourceLookup.getStringId throw.
 */
package org.chromium.base;

import java.util.HashMap;

final class StringResourceIds extends HashMap {
    public StringResourceIds() {
        // The 69 entries take consecutive values in put order, from 39660 here to 39728 for
        // IDS_UC_MEDIA_FLOAT_MASK_TIPS. The key put at position n, counting from 0, gets 39660 +
        // n: for example, IDS_UC_CANCEL, the twelfth key, gets 39671. Putting an existing key
        // again would replace its earlier value.
        this.put("IDS_UC_TEXT_AGREE", Integer.valueOf(39660));
        this.put("IDS_UC_TEXT_REFUSE", Integer.valueOf(39661));
        this.put("IDS_UC_TEXT_REQUEST_USE_CAMERA", Integer.valueOf(39662));
        this.put("IDS_UC_TEXT_REQUEST_USE_MICROPHONE", Integer.valueOf(39663));
        this.put("IDS_UC_TEXT_REQUEST_USE_CAMERA_AND_MICROPHONE", Integer.valueOf(39664));
        this.put("IDS_UC_TEXT_SELECTION_EXPAND", Integer.valueOf(39665));
        this.put("IDS_UC_TEXT_SELECTION_SEARCH", Integer.valueOf(39666));
        this.put("IDS_UC_TEXT_SELECTION_SHARE", Integer.valueOf(39667));
        this.put("IDS_UC_TEXT_SELECTION_OPEN_OVERFLOW", Integer.valueOf(39668));
        this.put("IDS_UC_TEXT_SELECTION_CLOSE_OVERFLOW", Integer.valueOf(39669));
        // The color picker entries are not contiguous. The title and the more button sit at 39670
        // and 39672, the hue, saturation and value entries at 39673 to 39675, and the eight color
        // buttons at 39696 to 39703.
        this.put("IDS_UC_COLOR_PICKER_DIALOG_TITLE", Integer.valueOf(39670));
        this.put("IDS_UC_CANCEL", Integer.valueOf(39671));
        this.put("IDS_UC_COLOR_PICKER_BUTTON_MORE", Integer.valueOf(39672));
        this.put("IDS_UC_COLOR_PICKER_HUE", Integer.valueOf(39673));
        this.put("IDS_UC_COLOR_PICKER_SATURATION", Integer.valueOf(39674));
        this.put("IDS_UC_COLOR_PICKER_VALUE", Integer.valueOf(39675));
        this.put("IDS_UC_SET", Integer.valueOf(39676));
        this.put("IDS_UC_MONTH_PICKER_DIALOG_TITLE", Integer.valueOf(39677));
        // Accessibility names and picker dialog names interleave from 39677 to 39695, so the
        // entries for one picker do not form a single block of ids.
        this.put("IDS_UC_ACCESSIBILITY_DATE_PICKER_MONTH", Integer.valueOf(39678));
        this.put("IDS_UC_DATE_PICKER_DIALOG_TITLE", Integer.valueOf(39679));
        this.put("IDS_UC_TIME_PICKER_DIALOG_TITLE", Integer.valueOf(39680));
        this.put("IDS_UC_DATE_TIME_PICKER_DIALOG_TITLE", Integer.valueOf(39681));
        this.put("IDS_UC_WEEK_PICKER_DIALOG_TITLE", Integer.valueOf(39682));
        this.put("IDS_UC_ACCESSIBILITY_DATE_PICKER_YEAR", Integer.valueOf(39683));
        this.put("IDS_UC_TIME_PICKER_DIALOG_SEPARATOR", Integer.valueOf(39684));
        this.put("IDS_UC_ACCESSIBILITY_TIME_PICKER_SECOND", Integer.valueOf(39685));
        this.put("IDS_UC_TIME_PICKER_DIALOG_SUB_SEPARATOR", Integer.valueOf(39686));
        this.put("IDS_UC_ACCESSIBILITY_TIME_PICKER_MILLI", Integer.valueOf(39687));
        this.put("IDS_UC_ACCESSIBILITY_TIME_PICKER_AMPM", Integer.valueOf(39688));
        this.put("IDS_UC_ACCESSIBILITY_DATETIME_PICKER_DATE", Integer.valueOf(39689));
        this.put("IDS_UC_ACCESSIBILITY_DATETIME_PICKER_TIME", Integer.valueOf(39690));
        this.put("IDS_UC_ACCESSIBILITY_DATETIME_PICKER_MINUTE", Integer.valueOf(39691));
        this.put("IDS_UC_ACCESSIBILITY_DATE_PICKER_WEEK", Integer.valueOf(39692));
        this.put("IDS_UC_ACCESSIBILITY_DATE_PICKER_HOUR", Integer.valueOf(39693));
        this.put("IDS_UC_TIME_PICKER_DIALOG_AM", Integer.valueOf(39694));
        this.put("IDS_UC_TIME_PICKER_DIALOG_PM", Integer.valueOf(39695));
        this.put("IDS_UC_COLOR_PICKER_BUTTON_RED", Integer.valueOf(39696));
        this.put("IDS_UC_COLOR_PICKER_BUTTON_CYAN", Integer.valueOf(39697));
        this.put("IDS_UC_COLOR_PICKER_BUTTON_BLUE", Integer.valueOf(39698));
        this.put("IDS_UC_COLOR_PICKER_BUTTON_GREEN", Integer.valueOf(39699));
        this.put("IDS_UC_COLOR_PICKER_BUTTON_MAGENTA", Integer.valueOf(39700));
        this.put("IDS_UC_COLOR_PICKER_BUTTON_YELLOW", Integer.valueOf(39701));
        this.put("IDS_UC_COLOR_PICKER_BUTTON_BLACK", Integer.valueOf(39702));
        this.put("IDS_UC_COLOR_PICKER_BUTTON_WHITE", Integer.valueOf(39703));
        this.put("IDS_UC_CLEAR", Integer.valueOf(39704));
        this.put("IDS_UC_AUTOFILL_POPUP_CONTENT_DESCRIPTION", Integer.valueOf(39705));
        this.put("IDS_UC_ADD_TO_DICTIONARY", Integer.valueOf(39706));
        this.put("IDS_UC_DELETE", Integer.valueOf(39707));
        this.put("IDS_UC_VIDEO_PLAYBACK_ERROR", Integer.valueOf(39708));
        this.put("IDS_UC_OTHER", Integer.valueOf(39709));
        this.put("IDS_UC_OK", Integer.valueOf(39710));
        // The IDS_UC_HTTP_ERROR entries form one block of 15 ids, from 39711 to 39725, in the
        // order they are put.
        this.put("IDS_UC_HTTP_ERROR", Integer.valueOf(39711));
        this.put("IDS_UC_HTTP_ERROR_LOOKUP", Integer.valueOf(39712));
        this.put("IDS_UC_HTTP_ERROR_UNSUPPORTED_AUTH_SCHEME", Integer.valueOf(39713));
        this.put("IDS_UC_HTTP_ERROR_AUTH", Integer.valueOf(39714));
        this.put("IDS_UC_HTTP_ERROR_PROXY_AUTH", Integer.valueOf(39715));
        this.put("IDS_UC_HTTP_ERROR_CONNECT", Integer.valueOf(39716));
        this.put("IDS_UC_HTTP_ERROR_IO", Integer.valueOf(39717));
        this.put("IDS_UC_HTTP_ERROR_TIMEOUT", Integer.valueOf(39718));
        this.put("IDS_UC_HTTP_ERROR_REDIRECT_LOOP", Integer.valueOf(39719));
        this.put("IDS_UC_HTTP_ERROR_UNSUPPORTED_SCHEME", Integer.valueOf(39720));
        this.put("IDS_UC_HTTP_ERROR_FAILED_SSL_HAND_SHAKE", Integer.valueOf(39721));
        this.put("IDS_UC_HTTP_ERROR_BAD_URL", Integer.valueOf(39722));
        this.put("IDS_UC_HTTP_ERROR_FILE", Integer.valueOf(39723));
        this.put("IDS_UC_HTTP_ERROR_FILE_NOT_FOUND", Integer.valueOf(39724));
        this.put("IDS_UC_HTTP_ERROR_TOO_MANY_REQUESTS", Integer.valueOf(39725));
        // The last three keys take 39726 to 39728, which ends the run.
        this.put("IDS_UC_COPY_TO_CLIPBOARD_FAILURE_MESSAGE", Integer.valueOf(39726));
        this.put("IDS_UC_LINK_COPIED", Integer.valueOf(39727));
        this.put("IDS_UC_MEDIA_FLOAT_MASK_TIPS", Integer.valueOf(39728));
    }
}
