// Stand-in for the media SDK's repackaged RxJava Completable (obfuscated aj0.a_2): a task that runs on a
// scheduler and reports completion or its error; built on RxJava 2's Completable.
package aj0;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class a_2 {
    private final Completable completable;

    private a_2(Completable completable) {
        this.completable = completable;
    }

    public static a_2 fromRunnable(Runnable runnable) {
        return new a_2(Completable.fromRunnable(runnable));
    }

    public a_2 subscribeOn(c0_2 scheduler) {
        return new a_2(completable.subscribeOn(scheduler.scheduler));
    }

    public Disposable subscribe(Action onComplete, Consumer<? super Throwable> onError) {
        return completable.subscribe(onComplete, onError);
    }
}
