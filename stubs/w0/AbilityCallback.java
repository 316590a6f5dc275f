// Stand-in for the mega-ability SDK's caller callback (obfuscated package w0): receives an ability's
// events and its errors.
package w0;

import e1.AbilityError;
import e1.CallbackResult;

public interface AbilityCallback {
    void finishCallback(CallbackResult result);

    void errorCallback(AbilityError error);
}
