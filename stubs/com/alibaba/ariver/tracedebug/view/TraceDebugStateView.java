// Stand-in for the mini-app engine's trace-debug state view (com.alibaba.ariver.tracedebug.view.TraceDebugStateView):
// shows the state text it is given (a string resource; 0 shows nothing); tapping it runs the exit listener.
package com.alibaba.ariver.tracedebug.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TraceDebugStateView extends TextView {

    public TraceDebugStateView(Context context) {
        super(context);
    }

    public void setStateText(int textId) {
        if (textId == 0) {
            setText("");
        } else {
            setText(textId);
        }
    }

    public void setExitListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
