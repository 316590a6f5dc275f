/*
 * Callback that receives a cancel context typed to a specific CancelContext subtype.
 */
package cancel;

public interface CancelListener <CONTEXT extends CancelContext> {
    void onCancel(CONTEXT context);
}
