package reactive;

import io.reactivex.SingleObserver;

/** Receives the one result (or the error) of a single-value load, such as a decoded image. */
public interface SingleResultCallback<T> extends SingleObserver<T> {
}
