/*
 * Builds an unbind request that pairs the vest seller nick (as loginUserId) with the seller nick
 * (as custId), then starts it through KPRemoteBusiness.
 */
package account2;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.UnRegisterUserBindRequest;

public class UnbindAccount {
    /**
     * Static and synchronized, so concurrent callers enter this method one at a time on the class
     * lock.
     */
    public synchronized static void unbind(String vestSellerNick, String sellerNick) {
        UnRegisterUserBindRequest request = new UnRegisterUserBindRequest();
        request.loginUserId = vestSellerNick;
        request.custId = sellerNick;
        KPRemoteBusiness.build(request).startRequest();
    }
}
