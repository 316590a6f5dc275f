// Stand-in for an obfuscated class of the Wangxin IM share SDK (f8.CarClubReqListenerOwnerSix): the API factory.
package f8;

import android.content.Context;

public class CarClubReqListenerOwnerSix {
    public static CarClubReqListenerOwnerTwo createWWAPI(Context context, String appId, boolean checkSignature) {
        return new CarClubReqListenerOwnerTwo();
    }
}
