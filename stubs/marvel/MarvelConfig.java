// Stands in for the Marvel media engine's readiness switch: the engine's native libraries are not
// in this build, so it is never ready and callers take their platform paths.
package marvel;

public class MarvelConfig {
    public static boolean isMarvelReady() {
        return false;
    }
}
