/*
 * String constants for scanning: keys for the scan type, the scan result and the UI type, plus one
 * scan type value and two UI type values.
 */
package com.taobao.kepler.scancode.constant;

public class Constants {

    /*SCAN_TYPE，标识扫码的类型*/
    public static final String KEY_SCAN_TYPE = "SCAN_TYPE";
    /*扫码识别结果*/
    public static final String KEY_SCAN_RESULT = "SCAN_RESULT";
    /*ma时的类型*/
    public static final String KEY_MA_UI_TYPE="key_ma_ui_type";
    public static final String SCAN_TYPE_MA = "scan_type_ma";
    public static final String UI_TYPE_MAIN = "ui_main";
    public static final String UI_TYPE_TOOL_QR = "ui_tool_qr";
}
