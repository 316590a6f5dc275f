package app.media3;

/**
 * What a capture session records: the output file, the audio format, the video size, transform
 * and bit rate, the recording speed and the rotation hint.
 */
public class RecordConfig {
    public String path;

    public int audioChannels;
    public int audioSampleRate;

    public boolean isFlipY;
    public int videoWidth;
    public int videoHeight;
    public int videoInputWidth;
    public int videoInputHeight;
    /** A 3x3 matrix from the capture input to the video output. */
    public final float[] videoTransform = new float[9];
    public int bitRate;
    public int rotation;

    public float speed = 1.0f;
}
