/*
 * Port that produces samples by pushing them into a given output, returning an int.
 */
package media.pipeline;

public interface SampleProducer<T> extends Port
{
    int produceSample(SampleOutput<T> target);
}
