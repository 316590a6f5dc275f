// Stand-in for the single-sign-on SDK's payment-app auth listener (imported as alipayauth.AlipayAuthListener).
package alipayauth;

public interface AlipayAuthListener {
    void alipayAuthDidCancel();

    void alipayAuthFailure();

    void alipayAuthSuccess(String authToken);
}
