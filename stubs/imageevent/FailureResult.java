// Stand-in for the image library's failure event (phenix-style): why the picture could not be loaded.
package imageevent;

public class FailureResult {
    private final Throwable error;

    public FailureResult(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
