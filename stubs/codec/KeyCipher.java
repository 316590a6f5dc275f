// Stand-in for the payment SDK's key cipher (codec.KeyCipher): encrypts a text under the given key;
// null when either is missing.
package codec;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

public final class KeyCipher {
    private KeyCipher() {
    }

    public static byte[] encrypt(String key, String value) {
        return value == null ? null
                : CipherSupport.run(Cipher.ENCRYPT_MODE, key, null, value.getBytes(StandardCharsets.UTF_8));
    }
}
