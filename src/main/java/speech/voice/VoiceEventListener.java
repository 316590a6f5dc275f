/*
 * Extends the voice data callbacks with the onPre and onPost event hooks.
 */
package speech.voice;

public interface VoiceEventListener extends VoiceDataListener {
    public void onVoiceData(byte[] buf, int size);
    public void onVoiceVolume(int volume);

    public void onPre();
    public void onPost();
}
