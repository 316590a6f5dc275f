package rxcore;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

/**
 * Observables fed through an emitter; values are buffered until the subscriber takes them.
 */
public final class RxObservable {

    public static <T> Observable<T> create(Action1<Emitter<T>> emitter) {
        return Observable.create(emitter, Emitter.BackpressureMode.BUFFER);
    }
}
