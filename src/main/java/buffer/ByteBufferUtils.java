package buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferUtils {

    /**
     * 获取一个空的 ByteBuffer
     */
    public static ByteBuffer getEmptyByteBuffer() {
        return ByteBuffer.allocate(0);
    }

    /**
     * 将 sourceBuffer 中的数据 transfer 到 targetBuffer 中
     * @param source 不能为 null, 可以是空的 ByteBuffer
     * @param target 不能为 null, 可以是空的 ByteBuffer
     * @return 返回 source 传入的数据量, 返回的长度可能 等于 原长度, 也可能 小于 原长度
     */
    public static int transferByteBuffer(ByteBuffer source, ByteBuffer target) {
        if (source == null || target == null) {
            throw new IllegalArgumentException();
        }
        int sourceReadable = source.remaining();
        int targetReceivable = target.remaining();
        // put would throw BufferOverflowException if source had more bytes than target has room
        // for. Source's limit is narrowed first. For example, 10 bytes into room for 4 moves 4.
        if (sourceReadable > targetReceivable) {
            // 目标长度小于源长度, 只读取目标容量的数据
            int transferLimit = Math.min(sourceReadable, targetReceivable);
            int originalLimit = source.limit();
            ((Buffer) source).limit(source.position() + transferLimit);
            target.put(source);
            ((Buffer) source).limit(originalLimit);
            return transferLimit;
        } else {
            // 目标长度大于等于源长度, 直接全部传输
            target.put(source);
            // Everything that remains in source fits, so all of it is moved.
            return sourceReadable;
        }
    }
}
