// Stand-in for the media SDK's animation timing function (timing.TimingFunction): maps elapsed fraction to progress.
package timing;

public interface TimingFunction {
    float getProgress(float fraction);
}
