/*
 * A one-method contract in which each implementation decides, per LimitRequest, whether to limit
 * it.
 */
package app.limit;

import app.request.LimitRequest;

public interface LimitPolicy {
    /**
     * 判断是否超限
     */
    boolean isLimit(LimitRequest request);
}
