/*
 * Port from which a sample of type T is read and returned.
 */
package media.pipeline;

public interface SampleSource<T> extends Port
{
    T readSample();
}
