// Stand-in for the image loader's byte answer (response.ByteArrayResponse): a slice of a byte array.
package response;

public class ByteArrayResponse {
    public final byte[] data;
    public final int offset;
    public final int length;

    public ByteArrayResponse(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
