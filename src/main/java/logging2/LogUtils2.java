/*
 * Routes log calls at five levels to an adapter looked up from ServiceLocator, falling back to a
 * built-in adapter when none is registered. The static helpers only fill in missing arguments,
 * passing an empty tag or message and a null throwable, before calling the adapter's matching
 * method. The fallback adapter writes only errors, through Android's Log.e; warning, info, debug
 * and verbose calls are dropped unless a registered adapter handles them.
 */
package logging2;

import android.util.Log;

import adapters.ServiceLocator;

import com.taobao.themis.kernel.basic.DefaultAdapterImpl;

public class LogUtils2 {

    public static final LogAdapter defaultAdapter = new LogAdapter() {
        @Override
        public void e(String tag, String msg, Throwable tr) {
            Log.e(tag, msg, tr);
        }

        @Override
        public void w(String tag, String msg, Throwable tr) {
        }

        @Override
        public void d(String tag, String msg) {
        }

        @Override
        public void i(String tag, String msg) {
        }

        @Override
        public void v(String tag, String msg) {
        }
    };

    /**
     * Looks the adapter up on every call instead of caching it, so an adapter registered later
     * takes effect on the next log call.
     */
    public static LogAdapter getAdapter() {
        LogAdapter adapter = ServiceLocator.getLogAdapter();
        if (adapter == null) {
            adapter = defaultAdapter;
        }
        return adapter;
    }

    public static void e(String tag, String msg, Throwable tr) {
        getAdapter().e(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        getAdapter().e(tag, msg, null);
    }

    /**
     * Same as the two-argument e, so the throwable handed to the adapter is null.
     */
    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void e(String msg) {
        getAdapter().e("", msg, null);
    }

    public static void e(Throwable tr) {
        getAdapter().e("", "", tr);
    }

    public static void e(String tag, Throwable tr) {
        getAdapter().e(tag, "", tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        getAdapter().w(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        getAdapter().w(tag, msg, null);
    }

    public static void i(String tag, String msg) {
        getAdapter().i(tag, msg);
    }

    public static void d(String msg) {
        getAdapter().d("", msg);
    }

    public static void d(String tag, String msg) {
        getAdapter().d(tag, msg);
    }

    public static void v(String tag, String msg) {
        getAdapter().v(tag, msg);
    }

    @DefaultAdapterImpl("com.taobao.themis.taobao.tlog.TLogAdapterImpl")
    public interface LogAdapter extends Adapter {
        void e(String tag, String msg, Throwable tr);

        void w(String tag, String msg, Throwable tr);

        void i(String tag, String msg);

        void d(String tag, String msg);

        void v(String tag, String msg);
    }
}
