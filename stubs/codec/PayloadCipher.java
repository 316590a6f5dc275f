// Stand-in for the payment SDK's payload cipher (codec.PayloadCipher): symmetric encryption of a body under
// the session key and cipher parameter; null on failure.
package codec;

import javax.crypto.Cipher;

public final class PayloadCipher {
    private PayloadCipher() {
    }

    public static byte[] encrypt(String key, byte[] data, String param) {
        return CipherSupport.run(Cipher.ENCRYPT_MODE, key, param, data);
    }

    public static byte[] decrypt(String key, byte[] data, String param) {
        return CipherSupport.run(Cipher.DECRYPT_MODE, key, param, data);
    }
}
