// Stands in for the speech-recognition SDK's engine (not available); nothing to shut down.
package asr;

public class AsrEngine {
    public static void shutdown() {
    }
}
