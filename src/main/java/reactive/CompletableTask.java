package reactive;

/**
 * A step with no result that runs before a following future: done at once, or an action run when
 * the chain is subscribed (its failure fails the chain).
 */
public abstract class CompletableTask {

    public interface Action {
        void run() throws Exception;
    }

    abstract void run() throws Exception;

    public static CompletableTask complete() {
        return fromAction(() -> { });
    }

    public static CompletableTask fromAction(final Action action) {
        return new CompletableTask() {
            @Override
            void run() throws Exception {
                action.run();
            }
        };
    }

    /** The next future, started after this step ran; each subscription runs this step again. */
    public <T> BitmapFuture<T> andThen(final BitmapFuture<T> next) {
        return BitmapFuture.fromCallable(() -> {
            run();
            return Boolean.TRUE;
        }).flatMap(done -> next);
    }
}
