package cancel;

/**
 * The context a cancellation is about; CancelListener and CancelRequestListener receive it.
 * No caller reads members of it yet.
 */
public class CancelContext {
}
