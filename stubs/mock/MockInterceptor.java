// Stand-in for the mock tool's network interceptor (obfuscated package mock): registered by the mock
// screen; no network engine here calls it, so it changes no answer.
package mock;

import android.content.Context;

public class MockInterceptor {
    private final Context context;

    public MockInterceptor(Context context) {
        this.context = context;
    }
}
