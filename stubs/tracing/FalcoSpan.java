// Stand-in for the Falco tracing SDK's span type (tracing.FalcoSpan): a span that can be finished at a
// given time; ERROR_CODE is the tag key for a failed span.
package tracing;

public interface FalcoSpan {
    StringTag ERROR_CODE = new StringTag("errorCode");

    void finish(long endTime);
}
