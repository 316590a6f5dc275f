// Stand-in for the Falco tracing SDK's tracer (tracing.FalcoTracer): builds spans.
package tracing;

public class FalcoTracer {
    public SpanBuilder buildSpan(String module, String operation) {
        return new SpanBuilder(operation);
    }

    public static class SpanBuilder {
        private final String operation;

        SpanBuilder(String operation) {
            this.operation = operation;
        }

        public ContainerSpan startContainerSpan() {
            return new ContainerSpan(operation);
        }
    }
}
