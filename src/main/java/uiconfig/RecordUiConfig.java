package uiconfig;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.orange.OrangeConfig;

/**
 * Which UI generation the capture pages use: the launch parameters ask for the new UI
 * ("use_message_ui"); the UI upgrade is a remote switch, off by default.
 */
public class RecordUiConfig {

    public static final String KEY_UI_UPGRADE = "ui_upgrade";

    public static boolean isNewUi(DrabelorParams params) {
        return params != null && params.isNewUI;
    }

    public static boolean isEnableRecordNewUi(DrabelorParams params) {
        return isNewUi(params);
    }

    public static boolean isUIUpgrade() {
        return Boolean.parseBoolean(OrangeConfig.getInstance().getConfig("drabelor", KEY_UI_UPGRADE, "false"));
    }
}
