// Stand-in for the image SDK's loader singleton (obfuscated a10.d_2): present, but nothing in this app
// sets it up (images load through Glide), so it holds no application context.
package a10;

import android.content.Context;

public class d_2 {
    public static final d_2 M = new d_2();

    private Context applicationContext;

    public static d_2 instance() {
        return M;
    }

    public Context applicationContext() {
        return applicationContext;
    }
}
