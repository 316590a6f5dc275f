// Stand-in for an obfuscated class of the Wangxin IM share SDK (f8.CarClubReqListenerOwnerFour): a send-message request.
package f8;

public class CarClubReqListenerOwnerFour extends CampReqListenerOwner {
    public final Object message;

    public CarClubReqListenerOwnerFour(Object message) {
        this.message = message;
    }
}
