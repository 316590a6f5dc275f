/*
 * Feeds RacePcmInput three voice frames of 2, 4 and 1 bytes and reads them through the consumer
 * given to startReceiving, which copies each read into its own array. The input thread's looper
 * and the main looper are both advanced by hand, so each frame is read before the next one is
 * offered.
 */
package race.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Voice frames from the render engine reach the consumer one chunk at a time, as they came. */
@RunWith(RobolectricTestRunner.class)
public class RacePcmInputTest {

    @Test
    public void framesOfChangingLengthReachTheConsumerWhole() {
        RacePcmInput input = new RacePcmInput();
        List<byte[]> received = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.allocate(64);
        // The consumer reads into a 64-byte buffer, copies exactly the bytes read, keeps only
        // non-empty reads, and returns the count to the input.
        input.startReceiving(reader -> {
            int read = reader.readSample(buffer);
            byte[] chunk = new byte[read];
            buffer.get(chunk);
            if (read > 0) {
                received.add(chunk);
            }
            return read;
        });
        Looper looper = input.thread.getLooper();
        // Idling the input thread's looper first lets the first poll run before any frame arrives.
        shadowOf(looper).idle();

        byte[][] frames = {{1, 2}, {3, 4, 5, 6}, {7}};
        for (byte[] frame : frames) {
            input.onVoice(frame, 0, false);
            // The input polls again 100 ms after a read that found nothing.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shadowOf(looper).idle();
        }
        input.close();

        // One entry per frame, equal byte for byte, shows that frames are neither merged nor
        // split.
        assertEquals(frames.length, received.size());
        for (int i = 0; i < frames.length; i++) {
            assertArrayEquals(frames[i], received.get(i));
        }
    }
}
