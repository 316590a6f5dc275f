// Stand-in for the mega-ability SDK's plain listener adapter (obfuscated package mo): hands an ability's
// results and errors on to the caller's AbilityCallback.
package mo;

import e1.AbilityError;
import e1.CallbackResult;
import w0.AbilityCallback;

public class CallbackAdapter {
    private final AbilityCallback callback;

    public CallbackAdapter(AbilityCallback callback) {
        this.callback = callback;
    }

    public void onResult(CallbackResult result) {
        callback.finishCallback(result);
    }

    public void onError(AbilityError error) {
        callback.errorCallback(error);
    }
}
