/*
 * Round-trips one Letter through a LetterCodec built with true, encoding with true and "p" and
 * decoding with the same "p". The envelope and body must come back unchanged.
 */
package app.mail;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LetterCodecTest {

    @Test
    public void encryptedPacketDecodesToItsBody() {
        System.setProperty("payment.cipher.key", "k");
        LetterCodec codec = new LetterCodec(true);
        Letter letter = codec.decode(codec.encode(new Letter("env", "{\"a\":1}"), true, "p"), "p");
        assertEquals("env", letter.getEnvelope());
        assertEquals("{\"a\":1}", letter.getBody());
    }
}
