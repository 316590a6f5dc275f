// Stand-in helper shared by the payment SDK cipher stand-ins (codec.KeyCipher, codec.PayloadCipher):
// AES keyed by the SHA-256 of the given key text (and the cipher parameter, when one is given).
package codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class CipherSupport {
    private CipherSupport() {
    }

    static byte[] run(int mode, String key, String param, byte[] data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(key.getBytes(StandardCharsets.UTF_8));
            if (param != null) {
                digest.update(param.getBytes(StandardCharsets.UTF_8));
            }
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(digest.digest(), 16), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, spec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
