/*
 * Map from IDR_UC_ resource names to integer ids, filled entirely by its constructor and built
 * once by IdrResourceLookup's static initializer. Lookups need the exact key text, including
 * IDR_UC_DROPDONW_FOOTER_WRAPPER_JELLYBEAN as spelled here.
 */
package org.chromium.base;

import java.util.HashMap;

final class IdrResourceIds extends HashMap {
    public IdrResourceIds() {
        // Values rise from 0x9b3c to 0x9b54, but no key maps to 0x9b3e, 0x9b3f or 0x9b40, so the
        // 22 keys take the 25 values in that range minus those three. Putting an existing key
        // again would replace its id.
        this.put("IDR_UC_COLOR_PICKER_ADVANCED_SELECT_HANDLE", Integer.valueOf(0x9b3c));
        this.put("IDR_UC_AUTOFILL_DROPDOWN_ITEM", Integer.valueOf(0x9b3d));
        this.put("IDR_UC_MULTI_FIELD_TIME_PICKER_DIALOG", Integer.valueOf(0x9b41));
        this.put("IDR_UC_COLOR_PICKER_ADVANCED_COMPONENT", Integer.valueOf(0x9b42));
        this.put("IDR_UC_AUTOFILL_DROPDOWN_ITEM_REFRESH", Integer.valueOf(0x9b43));
        this.put("IDR_UC_COLOR_PICKER_DIALOG_TITLE", Integer.valueOf(0x9b44));
        this.put("IDR_UC_TWO_FIELD_DATE_PICKER", Integer.valueOf(0x9b45));
        this.put("IDR_UC_DATE_TIME_PICKER_DIALOG", Integer.valueOf(0x9b46));
        this.put("IDR_UC_DROPDOWN_WINDOW", Integer.valueOf(0x9b47));
        this.put("IDR_UC_COLOR_PICKER_DIALOG_CONTENT", Integer.valueOf(0x9b48));
        this.put("IDR_UC_DROPDOWN_ITEM", Integer.valueOf(0x9b49));
        this.put("IDR_UC_DROPDONW_FOOTER_WRAPPER_JELLYBEAN", Integer.valueOf(0x9b4a));
        this.put("IDR_UC_DATE_TIME_SUGGESTION", Integer.valueOf(0x9b4b));
        this.put("IDR_UC_SUPER_TOOLBAR_DOWNLOAD", Integer.valueOf(0x9b4c));
        this.put("IDR_UC_SUPER_TOOLBAR_AUDIO_PLAY", Integer.valueOf(0x9b4d));
        this.put("IDR_UC_SUPER_TOOLBAR_MODE_SWITCH", Integer.valueOf(0x9b4e));
        this.put("IDR_UC_EXTEND_VIEW_SPEED", Integer.valueOf(0x9b4f));
        this.put("IDR_UC_FLOATING_POPUP_CONTAINER", Integer.valueOf(0x9b50));
        this.put("IDR_UC_FLOATING_POPUP_MENU_BUTTON", Integer.valueOf(0x9b51));
        this.put("IDR_UC_FLOATING_POPUP_OVERFLOW_BUTTON", Integer.valueOf(0x9b52));
        this.put("IDR_UC_FT_AVD_TOARROW", Integer.valueOf(0x9b53));
        this.put("IDR_UC_FT_AVD_TOOVERFLOW", Integer.valueOf(0x9b54));
    }
}
