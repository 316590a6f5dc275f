// Stand-in for an obfuscated class of the Wangxin IM share SDK (f8.CarClubReqListenerOwnerTwo): the SDK's API.
// The IM app's SDK is not here, so a request goes nowhere and is only logged.
package f8;

import android.util.Log;

public class CarClubReqListenerOwnerTwo {
    public boolean sendReq(CampReqListenerOwner req) {
        Log.i("WangxinShare", "no IM share SDK; request " + (req == null ? null : req.getId()) + " not sent");
        return false;
    }
}
