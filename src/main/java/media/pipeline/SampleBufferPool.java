/*
 * Port that registers non-null buffers by id and takes samples back for recycling.
 */
package media.pipeline;

import androidx.annotation.NonNull;

public interface SampleBufferPool<T> extends Port
{
    void addSampleBuffer(int id, @NonNull T data);

    void recycleSample(Sample<T> sample);
}
