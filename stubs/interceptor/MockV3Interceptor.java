// Stand-in for the mock tool's 3.0 network interceptor (obfuscated package interceptor): registered by
// the register screen; no network engine here calls it, so it changes no answer.
package interceptor;

import android.content.Context;

public class MockV3Interceptor {
    private final Context context;

    public MockV3Interceptor(Context context) {
        this.context = context;
    }
}
