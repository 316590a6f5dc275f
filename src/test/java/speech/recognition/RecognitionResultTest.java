package speech.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import audio.wave.WaveEncoder;

import org.junit.Test;

/** A recognition result reads its text and task id; the voice encoder writes nothing while it has no codec. */
public class RecognitionResultTest {

    @Test
    public void resultReadsPayloadAndHeaderAndClosedEncoderWritesNothing() {
        RecognitionResult result = new RecognitionResult();
        result.header.put("task_id", "t-1");
        result.payload.put("result", "hello");
        assertEquals("hello", result.getRecognizedText());
        assertEquals("t-1", result.getTaskId());

        WaveEncoder encoder = new WaveEncoder();
        assertFalse(encoder.open(true));
        byte[] out = new byte[64];
        assertEquals(0, encoder.bufferFrame(new short[WaveEncoder.WAVE_FRAM_SIZE], out));
        encoder.close();
    }
}
