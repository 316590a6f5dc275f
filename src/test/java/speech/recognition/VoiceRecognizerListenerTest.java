package speech.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import speech.voice.NlsEncoder;
import speech.voice.VoiceDataListener;

/** speech-1: one listener takes both callback sets; the NLS encoder with no codec writes only its result byte. */
public class VoiceRecognizerListenerTest {

    @Test
    public void listenerTakesBothCallbackSetsAndEncoderWithoutCodecStaysClosed() {
        final List<String> calls = new ArrayList<>();
        VoiceRecognizerListener listener = new VoiceRecognizerListener() {
            public void onTaskStarted() { calls.add("started"); }
            public void onRecognizedResultChanged(String result) { calls.add("changed " + result); }
            public void onRecognizedCompleted(String result) { calls.add("completed " + result); }
            public void onChannelClosed(String taskId, int code) { calls.add("closed " + code); }
            public void onDialogResultGenerated(String result) { calls.add("dialog " + result); }
            public void onTaskFailed(String taskId, int code) { calls.add("failed " + taskId + " " + code); }
            public void onVoiceData(byte[] data, int length) { calls.add("data " + length); }
            public void onVoiceVolume(int volume) { calls.add("volume " + volume); }
        };

        NlsEncoder encoder = new NlsEncoder();
        assertFalse(encoder.open(true));
        byte[] out = new byte[64];
        int written = encoder.encodec(new short[320], 0, 640, out);
        encoder.close();

        VoiceDataListener data = listener;
        RecognizerListener recognizer = listener;
        data.onVoiceData(out, written);
        recognizer.onTaskFailed("t-1", written);
        assertEquals(Arrays.asList("data 0", "failed t-1 0"), calls);
    }
}
