/*
 * Callbacks for voice bytes, with their count, and for volume levels.
 */
package speech.voice;

public interface VoiceDataListener {
    public void onVoiceData(byte[] buf, int size);
    public void onVoiceVolume(int volume);
}
