/*
 * Media endpoint that accepts data of type T and reports acceptance as a boolean.
 */
package media.pipeline;

public interface SampleWriter<T> extends MediaEndpoint
{
    boolean writeSample(T data);
}
