// Stand-in for the image pipeline's result type that a consumer can take and release (core.ConsumableResult).
package core;

public interface ConsumableResult {
}
