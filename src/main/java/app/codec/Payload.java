/*
 * Wraps a byte array and renders it as text in two forms, each by passing the stored bytes to the
 * matching ByteCodec converter.
 */
package app.codec;

public class Payload {
    public static final byte VERSION = 1;
    public static final String MARKER = "EX";
    public final byte[] data;

    public Payload(byte[] bytes) {
        this.data = bytes;
    }

    public final String toText() {
        return ByteCodec.toText(this.data);
    }

    public final String toSecondaryText() {
        return ByteCodec.toSecondaryText(this.data);
    }
}
