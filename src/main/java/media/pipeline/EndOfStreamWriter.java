/*
 * Sample writer that also accepts an end-of-stream sample, with writeSample taking a plain Object.
 */
package media.pipeline;

public interface EndOfStreamWriter<T> extends SampleWriter
{
    void writeEndOfStream(Sample<T> sample);

    @Override
    boolean writeSample(Object data);
}
