package app.consumer;

import cancel.CancelContext;
import core.ConsumableResult;

/** A request context that a ContextPool keeps for reuse; reset() clears it before it is pooled. */
public interface PooledContext<OUT, NEXT_OUT extends ConsumableResult, CONTEXT extends CancelContext> {

    void reset();
}
