/*
 * Notification-click listener that takes the push payload from the "vivo_payload" string extra of
 * an intent and names its source as "vivo".
 */
package push.vivo;

import android.content.Intent;

import com.taobao.accs.utl.ALog;
import com.taobao.agoo.BaseNotifyClickActivity;

/**
 * vivo消息解析
 */
public class VivoMsgParser implements BaseNotifyClickActivity.INotifyListener {

    @Override
    public String parseMsgFromIntent(Intent intent) {
        if (intent == null){
            ALog.e("VivoMsgParseImpl", "parseMsgFromIntent null");
            return null;
        }
        String msg = null;
        // Any error while reading the extra is logged and swallowed, so null comes back for a null
        // intent, a missing extra or a failed read alike.
        try {
            msg = intent.getStringExtra("vivo_payload");
            ALog.i("VivoMsgParseImpl", "parseMsgFromIntent", "msg", msg);
        }catch (Throwable e){
            ALog.e("VivoMsgParseImpl", "parseMsgFromIntent", e, new Object[0]);
        }
        return msg;
    }
    @Override
    public String getMsgSource() {
        return "vivo";
    }
}
