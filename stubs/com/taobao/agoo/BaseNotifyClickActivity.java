// Stand-in for the push SDK's notification-click activity (com.taobao.agoo.BaseNotifyClickActivity):
// only its listener type, through which a vendor channel's parser reads a clicked message from the intent.
package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;

public class BaseNotifyClickActivity extends Activity {

    public interface INotifyListener {
        String parseMsgFromIntent(Intent intent);

        String getMsgSource();
    }
}
