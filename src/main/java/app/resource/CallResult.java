/*
 * Holds options, result and message; all three stay null until assigned.
 */
package app.resource;

import java.util.Map;

public class CallResult {
    public CallResult() {

    }

    public Map<String, String> options;
    public String result;
    public String message;
}
