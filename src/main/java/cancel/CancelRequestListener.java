/*
 * Callback that receives a plain CancelContext, with no generic type parameter.
 */
package cancel;

public interface CancelRequestListener {
    void onCancelRequest(CancelContext context);
}
