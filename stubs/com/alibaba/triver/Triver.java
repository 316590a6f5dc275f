// Stand-in for the mini-app engine's launcher (com.alibaba.triver.Triver): plain; the engine is not in
// this build, so opening a mini app only logs the link.
package com.alibaba.triver;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class Triver {
    public static void openApp(Context context, Uri uri, Bundle params) {
        Log.i("MiniApp", "mini-app engine not present, not opening " + uri);
    }
}
