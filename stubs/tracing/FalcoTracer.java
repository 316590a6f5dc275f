// Stand-in for the Falco tracing SDK's tracer (tracing.FalcoTracer): builds spans.
package tracing;

/**
 * Builds ContainerSpans named "module/operation", or just the operation when both are equal, with
 * an optional start time and parent span.
 */
public class FalcoTracer {
    public FalcoSpanBuilder buildSpan(String module, String operation) {
        return new FalcoSpanBuilder(module.equals(operation) ? operation : module + "/" + operation);
    }

    public static class FalcoSpanBuilder {
        private final String operation;
        private long startTime = System.currentTimeMillis();
        private FalcoSpan parent;

        FalcoSpanBuilder(String operation) {
            this.operation = operation;
        }

        public FalcoSpanBuilder withStartTimestamp(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public FalcoSpanBuilder asChildOf(FalcoSpan parent) {
            this.parent = parent;
            return this;
        }

        public ContainerSpan startContainerSpan() {
            return new ContainerSpan(operation, startTime, parent);
        }
    }
}
