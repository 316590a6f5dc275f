package callback;

/** Receives a future's value or its failure (the subscribe callbacks of the media pages). */
public interface ResultConsumer<T> extends io.reactivex.functions.Consumer<T> {
}
