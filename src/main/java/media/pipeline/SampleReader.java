/*
 * Reads using a sample object passed in, returning an int result.
 */
package media.pipeline;

public interface SampleReader<T>
{
    int readSample(T s);
}
