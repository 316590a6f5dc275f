/*
 * Target that accepts one sample of type T and returns an int.
 */
package media.pipeline;

public interface SampleOutput<T>
{
    int writeSample(T s);
}
