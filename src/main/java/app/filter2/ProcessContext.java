/*
 * Per-pass settings; debugging turns on per-stage timing logs in ImageProcessor.
 */
package app.filter2;

public class ProcessContext {

    public final boolean debugging;

    public ProcessContext(boolean debugging) {
        this.debugging = debugging;
    }

    public boolean isDebugging() {
        return debugging;
    }
}
