// Stand-in for the payment SDK's settings dialog (com.alipay.android.app.flybird.ui.window.view.FlybirdSettingDialog):
// only the auto-submit callback its password box calls.
package com.alipay.android.app.flybird.ui.window.view;

public class FlybirdSettingDialog {
    public interface SubmitInterface {
        void doAutoSubmit();
    }
}
