/*
 * Lazy single-answer futures built as a chain of wrappers: each operator returns a new
 * BitmapFuture whose run calls its source's run with an observer that transforms or forwards the
 * answer. A subscription starts at the outermost run and travels down to the factory at the root
 * of the chain, and the answer travels back up through the observers. Cancel actions go the same
 * way as answers: each Relay passes setCancellable on until it reaches the observer made by
 * subscribe, which queues them and runs them on dispose. Only cache keeps state across
 * subscriptions; the other futures keep per-run state in locals of run.
 */
package reactive;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;

/**
 * A value that is worked out later, once, for whoever subscribes: either a result or an error.
 * Nothing runs until a subscriber comes; each subscription runs the work again unless the future
 * was cached. subscribeOn picks where the work runs, observeOn where the answer is handed over.
 */
public abstract class BitmapFuture<T> {

    /** What a subscription gets back: the answer, or the error. */
    public interface Observer<T> {
        void onSuccess(T value);

        void onError(Throwable error);

        /** Takes the action that cancels the work; it runs when the subscription is disposed. */
        default void setCancellable(Cancellable cancel) {
        }
    }

    /** An observer of an upstream future that hands the cancel action on to its own observer. */
    private abstract static class Relay<T> implements Observer<T> {
        /**
         * Receives the cancel actions only; each subclass forwards the answer itself through the
         * typed observer it captured.
         */
        private final Observer<?> downstream;

        Relay(Observer<?> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void setCancellable(Cancellable cancel) {
            downstream.setCancellable(cancel);
        }
    }

    /** A running subscription; after dispose no answer is handed over any more. */
    public interface Subscription extends io.reactivex.disposables.Disposable {
        void dispose();

        boolean isDisposed();
    }

    /**
     * Starts the work for one observer; the futures here answer with one onSuccess or onError,
     * either before run returns or later from another thread.
     */
    protected abstract void run(Observer<? super T> observer);

    public static <T> BitmapFuture<T> just(final T value) {
        return new BitmapFuture<T>() {
            @Override
            protected void run(Observer<? super T> observer) {
                observer.onSuccess(value);
            }
        };
    }

    public static <T> BitmapFuture<T> error(final Throwable error) {
        return new BitmapFuture<T>() {
            @Override
            protected void run(Observer<? super T> observer) {
                observer.onError(error);
            }
        };
    }

    public static <T> BitmapFuture<T> fromCallable(final Callable<? extends T> callable) {
        return new BitmapFuture<T>() {
            @Override
            protected void run(Observer<? super T> observer) {
                // The call is kept apart from onSuccess so that an exception thrown by the
                // observer is not reported back to that same observer as an error.
                T value;
                try {
                    value = callable.call();
                } catch (Throwable e) {
                    observer.onError(e);
                    return;
                }
                observer.onSuccess(value);
            }
        };
    }

    /**
     * The source gets an emitter: its first answer (success or error) is handed over, later ones
     * are dropped; the cancellable set on it runs when the subscription is disposed.
     */
    public static <T> BitmapFuture<T> create(final SingleOnSubscribe<T> source) {
        return new BitmapFuture<T>() {
            @Override
            protected void run(final Observer<? super T> observer) {
                // One flag per run: the first of onSuccess or tryOnError wins the compareAndSet,
                // so onSuccess(a) followed by onError(e) delivers only a.
                final AtomicBoolean done = new AtomicBoolean();
                SingleEmitter<T> emitter = new SingleEmitter<T>() {
                    @Override
                    public void onSuccess(T value) {
                        if (done.compareAndSet(false, true)) observer.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        tryOnError(error);
                    }

                    @Override
                    public boolean tryOnError(Throwable error) {
                        if (!done.compareAndSet(false, true)) return false;
                        observer.onError(error);
                        return true;
                    }

                    @Override
                    public void setDisposable(Disposable d) {
                        // A Disposable is wrapped as a cancel action that disposes it; null is
                        // passed on as null, which subscribe's observer skips.
                        setCancellable(d == null ? null : d::dispose);
                    }

                    @Override
                    public void setCancellable(Cancellable c) {
                        observer.setCancellable(c);
                    }

                    @Override
                    public boolean isDisposed() {
                        // True once an answer has been given; disposing the subscription does not
                        // set it.
                        return done.get();
                    }
                };
                // A source that throws is treated as if it had called onError; if it had already
                // answered, tryOnError drops the throw.
                try {
                    source.subscribe(emitter);
                } catch (Throwable e) {
                    emitter.onError(e);
                }
            }
        };
    }

    /** Runs both futures, then hands their two values to the zipper. */
    @SuppressWarnings("unchecked")
    public static <A, B, R> BitmapFuture<R> zip(final BitmapFuture<? extends A> a, final BitmapFuture<? extends B> b,
                                                final BiFunction<? super A, ? super B, ? extends R> zipper) {
        // The casts hold because values[0] and values[1] are filled from a and b in that order.
        return zip(java.util.Arrays.asList(a, b), values -> zipper.apply((A) values[0], (B) values[1]));
    }

    /**
     * Starts the futures one after another and, once all have answered, hands their values in
     * list order to the zipper; nothing waits on the calling thread. The first error ends the whole.
     */
    public static <R> BitmapFuture<R> zip(final List<? extends BitmapFuture<?>> futures,
                                          final Function<Object[], ? extends R> zipper) {
        return new BitmapFuture<R>() {
            @Override
            protected void run(final Observer<? super R> observer) {
                // Slot i is filled by futures.get(i) whichever future answers first, so the zipper
                // always sees list order.
                final Object[] values = new Object[futures.size()];
                // Counts answers still missing; the success that brings it to zero runs the
                // zipper, e.g. three futures take it 3, 2, 1, 0 and the third success finishes.
                final java.util.concurrent.atomic.AtomicInteger left = new java.util.concurrent.atomic.AtomicInteger(values.length);
                // Only the first error reaches the observer; later successes still count down but
                // the zipper never runs, and later errors are dropped.
                final AtomicBoolean failed = new AtomicBoolean();
                final Runnable finish = () -> {
                    R result;
                    try {
                        result = zipper.apply(values);
                    } catch (Throwable e) {
                        observer.onError(e);
                        return;
                    }
                    observer.onSuccess(result);
                };
                // With an empty list nothing would ever count down, so the zipper runs at once on
                // an empty array.
                if (values.length == 0) {
                    finish.run();
                    return;
                }
                for (int i = 0; i < values.length; i++) {
                    final int index = i;
                    // Each run call happens on this thread; a future that answers later, such as
                    // after subscribeOn, leaves the loop free to start the next, and every Relay
                    // sends its cancel action to the same observer.
                    futures.get(i).run(new Relay<Object>(observer) {
                        @Override
                        public void onSuccess(Object value) {
                            values[index] = value;
                            if (left.decrementAndGet() == 0 && !failed.get()) {
                                finish.run();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (failed.compareAndSet(false, true)) {
                                observer.onError(error);
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * A throw from the mapper becomes onError; an exception from the downstream onSuccess is
     * outside the try and is not turned into an error.
     */
    public final <R> BitmapFuture<R> map(final Function<? super T, ? extends R> mapper) {
        final BitmapFuture<T> source = this;
        return new BitmapFuture<R>() {
            @Override
            protected void run(final Observer<? super R> observer) {
                source.run(new Relay<T>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        R result;
                        try {
                            result = mapper.apply(value);
                        } catch (Throwable e) {
                            observer.onError(e);
                            return;
                        }
                        observer.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        observer.onError(error);
                    }
                });
            }
        };
    }

    /**
     * The inner future runs with the downstream observer itself, so its answer and its cancel
     * action go straight to the subscriber.
     */
    public final <R> BitmapFuture<R> flatMap(final Function<? super T, ? extends BitmapFuture<? extends R>> mapper) {
        final BitmapFuture<T> source = this;
        return new BitmapFuture<R>() {
            @Override
            protected void run(final Observer<? super R> observer) {
                source.run(new Relay<T>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        BitmapFuture<? extends R> next;
                        try {
                            next = mapper.apply(value);
                        } catch (Throwable e) {
                            observer.onError(e);
                            return;
                        }
                        next.run(observer);
                    }

                    @Override
                    public void onError(Throwable error) {
                        observer.onError(error);
                    }
                });
            }
        };
    }

    /**
     * Built on map, so a throw from the action turns the success into an error for the observer.
     */
    public final BitmapFuture<T> doOnSuccess(final Consumer<? super T> action) {
        return map(value -> {
            action.accept(value);
            return value;
        });
    }

    /**
     * The action sees the error before the observer does; successes pass through untouched.
     */
    public final BitmapFuture<T> doOnError(final Consumer<? super Throwable> action) {
        final BitmapFuture<T> source = this;
        return new BitmapFuture<T>() {
            @Override
            protected void run(final Observer<? super T> observer) {
                source.run(new Relay<T>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        observer.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        action.accept(error);
                        observer.onError(error);
                    }
                });
            }
        };
    }

    /** The work runs once, at the first subscription; later subscribers get the same answer. */
    public final BitmapFuture<T> cache() {
        final BitmapFuture<T> source = this;
        return new BitmapFuture<T>() {
            // Subscribers that arrive before the answer wait here; finish copies and clears the
            // list under the lock, then calls each observer outside it.
            private final java.util.ArrayList<Observer<? super T>> waiting = new java.util.ArrayList<>();
            // started is set by the first subscriber and done once the source answered; between
            // the two, new subscribers only join waiting.
            private boolean started;
            private boolean done;
            private T value;
            private Throwable error;

            @Override
            protected void run(Observer<? super T> observer) {
                // Three cases: already done, answer at once; first subscriber, join the list and
                // start the source; otherwise join the list and return.
                boolean start;
                synchronized (this) {
                    if (!done) {
                        waiting.add(observer);
                        start = !started;
                        started = true;
                        if (!start) {
                            return;
                        }
                    } else {
                        start = false;
                    }
                }
                if (!start) {
                    deliver(observer);
                    return;
                }
                // This observer keeps the default setCancellable, so no subscriber's dispose
                // reaches the shared work.
                source.run(new Observer<T>() {
                    @Override
                    public void onSuccess(T v) {
                        finish(v, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish(null, e);
                    }
                });
            }

            private void finish(T v, Throwable e) {
                java.util.ArrayList<Observer<? super T>> list;
                synchronized (this) {
                    value = v;
                    error = e;
                    done = true;
                    list = new java.util.ArrayList<>(waiting);
                    waiting.clear();
                }
                for (Observer<? super T> o : list) {
                    deliver(o);
                }
            }

            private void deliver(Observer<? super T> o) {
                // The error decides the branch, so a source that succeeds with null delivers null
                // through onSuccess.
                if (error != null) {
                    o.onError(error);
                } else {
                    o.onSuccess(value);
                }
            }
        };
    }

    /** subscribeOn with an rx scheduler as the place the work runs. */
    public final BitmapFuture<T> subscribeOn(final io.reactivex.Scheduler scheduler) {
        // scheduleDirect fits Executor's single Runnable parameter; the Disposable it returns is
        // not kept.
        return subscribeOn((Executor) scheduler::scheduleDirect);
    }

    public final BitmapFuture<T> subscribeOn(final Executor executor) {
        final BitmapFuture<T> source = this;
        return new BitmapFuture<T>() {
            @Override
            protected void run(final Observer<? super T> observer) {
                // Only the start of the work moves to the executor; run returns before the source
                // starts, and cancel actions set later still reach the observer.
                executor.execute(() -> source.run(observer));
            }
        };
    }

    public final BitmapFuture<T> observeOn(final Executor executor) {
        final BitmapFuture<T> source = this;
        return new BitmapFuture<T>() {
            @Override
            protected void run(final Observer<? super T> observer) {
                // Each answer is posted to the executor as its own task whichever thread the
                // source answered on, while cancel actions are passed on directly.
                source.run(new Relay<T>(observer) {
                    @Override
                    public void onSuccess(T value) {
                        executor.execute(() -> observer.onSuccess(value));
                    }

                    @Override
                    public void onError(Throwable error) {
                        executor.execute(() -> observer.onError(error));
                    }
                });
            }
        };
    }

    /** Waits for the answer on the calling thread; an error is thrown (checked ones wrapped). */
    public final T blockingGet() {
        // result[0] holds the value and result[1] the error; countDown before await orders these
        // writes before the reads below.
        final Object[] result = new Object[2];
        final CountDownLatch latch = new CountDownLatch(1);
        run(new Observer<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
                latch.countDown();
            }

            @Override
            public void onError(Throwable error) {
                result[1] = error;
                latch.countDown();
            }
        });
        try {
            // An answer given inside run, as by just or fromCallable, counts down before this
            // wait, which then returns at once; a future that never answers blocks here for good.
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        // Unchecked errors are thrown as they are; checked ones, such as an IOException from
        // fromCallable, come wrapped in IllegalStateException.
        if (result[1] instanceof RuntimeException) {
            throw (RuntimeException) result[1];
        }
        if (result[1] instanceof Error) {
            throw (Error) result[1];
        }
        if (result[1] != null) {
            throw new IllegalStateException((Throwable) result[1]);
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    public final Subscription subscribe(io.reactivex.functions.Consumer<? super T> onSuccess) {
        // The empty handler drops errors.
        return subscribe(onSuccess, error -> { });
    }

    public final Subscription subscribe(final io.reactivex.functions.Consumer<? super T> onSuccess,
                                        final io.reactivex.functions.Consumer<? super Throwable> onError) {
        // One answer sets either value or error; a null value with no error counts as a success.
        return subscribe((value, error) -> {
            try {
                if (error != null) {
                    onError.accept(error);
                } else {
                    onSuccess.accept(value);
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * BiConsumer.accept is declared to throw Exception, so checked throws are wrapped to get
     * through the Observer methods, which declare none.
     */
    private static <T> void accept(io.reactivex.functions.BiConsumer<? super T, ? super Throwable> callback, T value, Throwable error) {
        try {
            callback.accept(value, error);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs each cancel action once (zipped sources each register one). */
    private static void runCancels(java.util.Queue<Cancellable> cancels) {
        Cancellable c;
        // poll removes each action before running it, so dispose and a late setCancellable never
        // run the same action twice; a throwing action stops the loop with the rest still queued.
        while ((c = cancels.poll()) != null) {
            try {
                c.cancel();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The callback may throw (rxjava2's BiConsumer); what it throws is rethrown unchecked. */
    public final Subscription subscribe(final io.reactivex.functions.BiConsumer<? super T, ? super Throwable> callback) {
        // disposed only gates delivery: an answer after dispose is dropped, and the work itself
        // stops only through the queued cancel actions.
        final AtomicBoolean disposed = new AtomicBoolean();
        final java.util.Queue<Cancellable> cancels = new java.util.concurrent.ConcurrentLinkedQueue<>();
        run(new Observer<T>() {
            @Override
            public void onSuccess(T value) {
                if (!disposed.get()) {
                    accept(callback, value, null);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!disposed.get()) {
                    accept(callback, null, error);
                }
            }

            @Override
            public void setCancellable(Cancellable c) {
                if (c != null) {
                    cancels.add(c);
                }
                // A cancel action registered after dispose, as by work that starts later, runs
                // right away.
                if (disposed.get()) {
                    runCancels(cancels);
                }
            }
        });
        // Made after run returns, so a future that answers inside run has already called the
        // callback by then.
        return new Subscription() {
            @Override
            public void dispose() {
                disposed.set(true);
                runCancels(cancels);
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        };
    }

    /**
     * A completable that runs the one the mapper makes of this value, or fails with this error.
     */
    public final io.reactivex.Completable flatMapCompletable(final Function<? super T, ? extends io.reactivex.CompletableSource> mapper) {
        // Our Subscription becomes the Single emitter's disposable, so disposing the Completable
        // chain disposes it and runs its cancel actions.
        return io.reactivex.Single.<T>create(emitter -> emitter.setDisposable(subscribe(emitter::onSuccess, emitter::onError))).flatMapCompletable(mapper);
    }
}
