package app.audio

/**
 * The fields of a 44-byte RIFF/WAVE header, as AudioChunk reads them from a buffer.
 */
class WavHeader {
    var chunkID: ByteArray = ByteArray(4)
    var chunkSize: Int = 0
    var format: ByteArray = ByteArray(4)
    var subChunk1ID: ByteArray = ByteArray(4)
    var subChunk1Size: Int = 0
    var audioFormat: Short = 0
    var numChannels: Short = 0
    var sampleRate: Int = 0
    var byteRate: Int = 0
    var blockAlign: Short = 0
    var bitsPerSample: Short = 0
    var subChunk2ID: ByteArray = ByteArray(4)
    var subChunk2Size: Int = 0
}
