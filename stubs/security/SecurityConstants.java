// Stand-in for the payment SDK's security constants (security.SecurityConstants). The SDK's cipher key is
// not written here: it comes from the setting payment.cipher.key and is null when unset.
package security;

public final class SecurityConstants {
    public static final String CIPHER_KEY = System.getProperty("payment.cipher.key");

    private SecurityConstants() {
    }
}
