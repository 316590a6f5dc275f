/*
 * Wraps one byte buffer together with a sequence number, a last-chunk flag, a trace id, a text and
 * a queue of queues. When the buffer is at least HEADER_SIZE bytes long and starts with "RIFF",
 * the first constructor also parses a WAV header from it; otherwise it stops after storing the
 * fields, or after setting only chunkID. Header fields are decoded in little-endian order by
 * readInt and readShort, which both read buf rather than a parameter.
 */
package app.audio

import java.util.Queue

/**
 * Holds one chunk of audio data and, when the buffer starts with a RIFF header, makes that header
 * accessible as a WAV header object alongside the raw buffer
 */
class AudioChunk {
    val header = WavHeader()

    var buf: ByteArray? = null
        private set

    lateinit var audioText: String
        private set

    lateinit var traceId: String
        private set


    constructor(
        buffer: ByteArray?,
        sequenceNumber: Int,
        isLastData: Boolean,
        traceId: String,
        bsChunkData: Queue<Queue<Any>>,
        audioText: String) {
        this.isInterruptTraceId = ""
        this.sequenceNumber = sequenceNumber
        this.isLastData = isLastData
        this.traceId = traceId
        this.chunkBSDataList = bsChunkData
        this.audioText = audioText
        // buf has to be assigned before any readInt or readShort call below, because those methods
        // index buf.
        this.buf = buffer

        if (buffer == null) {
            return
        }
        // The last field is read at offset 40 and spans bytes 40 to 43, so a shorter buffer would
        // index past its end.
        if (buffer.size < HEADER_SIZE) {
            return
        }
        header.chunkID = buffer.copyOfRange(0, 4)
        val bsChunkID = String(header.chunkID)

        // Not a RIFF header: leave the remaining header fields unparsed
        if (bsChunkID.compareTo("RIFF") != 0) {
            return
        }
        // Offsets follow the 44-byte canonical WAV layout, and false selects little-endian order.
        header.chunkSize = readInt(4, false)
        header.format = buffer.copyOfRange(8, 12)
        header.subChunk1ID = buffer.copyOfRange(12, 16)
        header.subChunk1Size = readInt(16, false)
        header.audioFormat = readShort(20, false)
        header.numChannels = readShort(22, false)
        header.sampleRate = readInt(24, false)
        header.byteRate = readInt(28, false)
        header.blockAlign = readShort(32, false)
        header.bitsPerSample = readShort(34, false)
        header.subChunk2ID = buffer.copyOfRange(36, 40)
        header.subChunk2Size = readInt(40, false)
    }


    /**
     * Creates an empty chunk in which buf and chunkBSDataList stay null.
     */
    constructor() {
        traceId = ""
        audioText = ""
        sequenceNumber = -1
        isInterruptTraceId = ""
    }

    /**
     * Read 4 bytes into an integer
     */
    fun readInt(i: Int, bigEndian: Boolean): Int {
        val returnVal: Int
        if (bigEndian) {
            returnVal = (buf!![i].toInt() and 0xff shl 24
                    or (buf!![i + 1].toInt() and 0xff shl 16)
                    or (buf!![i + 2].toInt() and 0xff shl 8) or
                    (buf!![i + 3].toInt() and 0xff))
        } else {
            // Byte i is the least significant byte, and each byte is masked with 0xff to stop sign
            // extension; for example, bytes 10 27 00 00 (hex) give 0x2710, which is 10000.
            returnVal = (buf!![i + 3].toInt() and 0xff shl 24
                    or (buf!![i + 2].toInt() and 0xff shl 16)
                    or (buf!![i + 1].toInt() and 0xff shl 8) or
                    (buf!![i].toInt() and 0xff))
        }
        return returnVal
    }

    /**
     * Read 2 bytes into a short
     */
    fun readShort(i: Int, bigEndian: Boolean): Short {
        val returnVal: Short
        // The value is masked to 16 bits before toShort, so a result above 0x7FFF becomes
        // negative.
        returnVal = if (bigEndian) {
            ((buf!![i].toInt() and 0xff shl 8
                    or (buf!![i + 1].toInt() and 0xff))
                .toShort())
        } else {
            ((buf!![i + 1].toInt() and 0xff shl 8
                    or (buf!![i].toInt() and 0xff))
                .toShort())
        }
        return returnVal
    }

    var sequenceNumber = -1
        private set

    /**
     * This property has no initializer, and both constructors assign it an empty string.
     */
    var isInterruptTraceId: String

    var isLastData = false
        private set

    var chunkBSDataList: Queue<Queue<Any>>? = null
        private set

    companion object {
        const val HEADER_SIZE = 44
    }
}
