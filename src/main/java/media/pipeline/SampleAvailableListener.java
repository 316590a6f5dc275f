/*
 * Media endpoint told which port has a sample available.
 */
package media.pipeline;

public interface SampleAvailableListener extends MediaEndpoint {
    void onSampleAvailable(Port src);
}
