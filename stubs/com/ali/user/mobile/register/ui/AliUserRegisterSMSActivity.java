// Stand-in for the sign-in SDK's registration step screen (com.ali.user.mobile.register.ui.AliUserRegisterSMSActivity):
// without an account server it has nothing to show and returns at once.
package com.ali.user.mobile.register.ui;

import android.app.Activity;
import android.os.Bundle;

public class AliUserRegisterSMSActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
