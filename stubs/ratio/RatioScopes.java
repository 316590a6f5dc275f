// Stand-in for the video SDK's aspect-ratio table (ratio.RatioScopes): a preset ratio index is one bit of the ratio bitmask.
package ratio;

public class RatioScopes {

    public static int getRealScope(int shift) {
        return shift < 0 || shift > 30 ? 0 : 1 << shift;
    }
}
