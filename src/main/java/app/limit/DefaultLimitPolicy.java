/*
 * A limit policy whose isLimit answers false for every request, so nothing is limited.
 */
package app.limit;

import java.util.HashMap;
import java.util.Map;

import app.request.LimitRequest;

public class DefaultLimitPolicy implements LimitPolicy {
    public Map cache = new HashMap<>();

    @Override
    public boolean isLimit(LimitRequest request) {

        return false;
    }

}
