/*
 * Runs a JavaScript callback as a timer task. run posts the call onto the given Handler's thread,
 * and cancel releases the callback and clears it so that later posts do nothing. A non-repeating
 * task cancels itself after its first posted run, while a repeating one keeps its callback until
 * it is cancelled.
 */
package js.timer;

import android.os.Handler;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.jsengine.v8.V8Function;

import task.CancelableTask;

public class V8FunctionTask extends CancelableTask {
    public V8Function callback;
    public boolean repeat;
    public Handler handler;

    public V8FunctionTask(V8Function callback, boolean repeat, Handler handler) {
        this.callback = callback;
        this.repeat = repeat;
        this.handler = handler;
    }

    @Override
    public boolean cancel() {
        if (callback != null) {
            callback.release();
            callback = null;
        }
        return super.cancel();
    }

    @Override
    public void run() {
        // Without a handler the task silently does nothing.
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.call(null, null);
                    } catch (Throwable e) {
                        // Script errors are only logged, so a repeating task stays scheduled.
                        RVLogger.e(e.getMessage());
                    }
                }
                // one-shot tasks release their callback after the first run
                if (!repeat) cancel();
            }
        });
    }
}
