/*
 * Media endpoint that consumes samples pulled from a reader, returning an int.
 */
package media.pipeline;

public interface SampleConsumer<T> extends MediaEndpoint
{
    int consumeSample(SampleReader<T> r);
}
