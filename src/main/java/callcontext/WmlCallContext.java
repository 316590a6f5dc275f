package callcontext;

import android.content.Context;

import com.taobao.windmill.module.base.Status;

/**
 * The context of one call from a mini-app page: the screen it came from and the way back to it. A call ends with
 * success or failed; failed without a status reports FAILED.
 */
public abstract class WmlCallContext {

    public abstract Context getContext();

    /** True when the page runs in the Talrenor container, whose files are named by local ids. */
    public boolean isTalrenorMode() {
        return false;
    }

    public abstract void success(Object result);

    public abstract void failed(Status status, Object result);

    public void failed(Object result) {
        failed(Status.FAILED, result);
    }
}
