package functions;

import io.reactivex.functions.Consumer;

/** Takes the value (or the error) a single-result request hands over. */
public interface ValueConsumer<T> extends Consumer<T> {
}
