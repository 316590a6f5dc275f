// Stands in for rx.j, the shortened name that the callers' rxjava 1 build gave rx.Subscriber:
// the callers subclass it with onCompleted, onError and onNext, so it is a Subscriber.
package rx;

public abstract class j<T> extends Subscriber<T> {
}
