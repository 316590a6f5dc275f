/*
 * Controls a codec: start returns a Surface, buffers are fetched and released by index, and
 * messages are sent by integer type.
 */
package media.pipeline;

import android.view.Surface;

import java.nio.ByteBuffer;

public interface CodecController
{
    Surface start();
    ByteBuffer getInputBuffer(int index);
    ByteBuffer getOutputBuffer(int index);
    void releaseOutputBuffer(int index, long eglTimestamp);
    void sendMessage(int msg_type);
    void stop();
}
