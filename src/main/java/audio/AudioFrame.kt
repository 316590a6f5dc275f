package audio

/**
 * One piece of recorded audio queued for the recognizer. The first frame of an utterance starts a
 * new recognition; an end frame (no audio) stops it.
 */
class AudioFrame(
    val isStartNewASR: Boolean = false,
    audioData: ByteArray? = null,
    val isEndASRFrame: Boolean = false
) {
    val buffer: ByteArray? = audioData
}
