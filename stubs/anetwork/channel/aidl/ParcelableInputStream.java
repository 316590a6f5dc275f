// Stand-in for the network SDK's response stream (anetwork.channel.aidl.ParcelableInputStream): the body
// of an answer, read in chunks.
package anetwork.channel.aidl;

public interface ParcelableInputStream {
    /** Body length when known, else 0 or less. */
    int length() throws Exception;

    /** Bytes read into the buffer, -1 at the end. */
    int read(byte[] buffer) throws Exception;

    void close() throws Exception;
}
