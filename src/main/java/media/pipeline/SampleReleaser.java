/*
 * Port that releases a sample identified by an int src and a long pts.
 */
package media.pipeline;

public interface SampleReleaser extends Port {
    void releaseSample(int src, long pts);
}
