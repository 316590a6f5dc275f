/*
 * Process-wide singleton, created lazily through a holder class, that runs MotuRegistrar
 * registration at most once.
 */
package motu.loader;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class MotuLoader {

   public static class InstanceHolder{
        public static final MotuLoader instance = new MotuLoader();
        public static MotuLoader getInstance3(){
            return instance;
        }
    }

    public static MotuLoader getInstance() {
        return InstanceHolder.getInstance3();
    }

    public AtomicBoolean loadStarted = new AtomicBoolean(false);

    public void loaderStart(Context context) {
        // Only the first caller flips the flag and registers; later or concurrent calls return at
        // once. The flag stays set even if registration throws.
        if (loadStarted.compareAndSet(false, true)) {
            Log.e("MotuAdapter", "load start");
            MotuRegistrar registrar = new MotuRegistrar();
            registrar.registAndCallBack(context);
            Log.e("MotuAdapter", "load end");
        }
    }

}
