// Stand-in for WindVane's IDataTiming: when the bytes of a response arrived.
package android.taobao.windvane.extra.uc.interfaces;

public interface IDataTiming {
    void onNetDataReceived(byte[] data);

    long findReceivedTime(long hitPosition);
}
