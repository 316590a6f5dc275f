// Stand-in for the video SDK's WindVane plugin "TaoPaiWVPlugin" (the recorder/editor engine is not here): it knows no action.
package plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

public class TaoPaiWVPlugin extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        return false;
    }
}
