/*
 * Port on which another sample can be requested, with no return value.
 */
package media.pipeline;

public interface SampleRequester extends Port
{
    void requestSample();
}
