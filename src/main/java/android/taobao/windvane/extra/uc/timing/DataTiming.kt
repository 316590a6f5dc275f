/*
 * Maps byte offsets of a network response to the time they arrived, by storing a running byte
 * total and a timestamp for each received chunk.
 */
package android.taobao.windvane.extra.uc.timing

import android.taobao.windvane.extra.uc.interfaces.IDataTiming
import java.util.concurrent.ConcurrentLinkedQueue

class DataTiming : IDataTiming {
    private val timingQueue = ConcurrentLinkedQueue<TimingRecord>()
    private var accumulatedSize: Long = 0L

    override fun onNetDataReceived(data: ByteArray?) {
        data?.let {
            accumulatedSize += it.size
            timingQueue.add(TimingRecord(accumulatedSize, getCurrentTime()))
        }
    }

    override fun findReceivedTime(hitPosition: Long): Long {
        // Returns the time of the first record whose running total reaches hitPosition, else -1;
        // e.g. chunks of 100 and 50 bytes with hitPosition 120 give the second chunk's time.
        return timingQueue.firstOrNull { it.size >= hitPosition }?.time ?: -1L
    }

    private fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    class TimingRecord(
        var size: Long,
        var time: Long
    )
}
