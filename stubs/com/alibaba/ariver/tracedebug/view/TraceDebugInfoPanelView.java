// Stand-in for the mini-app engine's trace-debug info panel (com.alibaba.ariver.tracedebug.view.TraceDebugInfoPanelView):
// a text line showing the connection state it is given (a string resource; 0 shows nothing).
package com.alibaba.ariver.tracedebug.view;

import android.content.Context;
import android.widget.TextView;

public class TraceDebugInfoPanelView extends TextView {

    public TraceDebugInfoPanelView(Context context) {
        super(context);
    }

    public void setStateConnecting(int textId) {
        showText(textId);
    }

    public void setStateConnected(int textId) {
        showText(textId);
    }

    public void setStateConnectFailed(int textId) {
        showText(textId);
    }

    private void showText(int textId) {
        if (textId == 0) {
            setText("");
        } else {
            setText(textId);
        }
    }
}
