// Stand-in for the mock tool's doMock network interceptor (obfuscated package interceptor): registered by
// the transfer screen; no network engine here calls it, so it changes no answer.
package interceptor;

import android.content.Context;

public class DoMockInterceptor {
    private final Context context;

    public DoMockInterceptor(Context context) {
        this.context = context;
    }
}
