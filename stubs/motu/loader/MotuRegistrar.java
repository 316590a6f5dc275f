// Stand-in for the monitoring SDK's adapter registrar (motu.loader.MotuRegistrar): no collectors to load;
// it counts registrations and logs them.
package motu.loader;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class MotuRegistrar {
    public static final AtomicInteger registrations = new AtomicInteger();

    public void registAndCallBack(Context context) {
        registrations.incrementAndGet();
        Log.i("MotuRegistrar", "registered for " + (context == null ? null : context.getPackageName()));
    }
}
