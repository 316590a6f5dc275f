// Stand-in for the map vendor's input tips search (com.amap.api.services.help.Inputtips): the online tips service is
// not bundled, so each request answers its listener, on the main thread, with no tips and the code NO_SERVICE.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public static final int NO_SERVICE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener target = listener;
        if (target != null) {
            handler.post(() -> target.onGetInputtips(new ArrayList<Tip>(), NO_SERVICE));
        }
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
