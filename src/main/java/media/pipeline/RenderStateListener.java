/*
 * Receives render state notifications as an int type with an untyped payload.
 */
package media.pipeline;

public interface RenderStateListener {
    void renderStateNotify(int type, Object data);
}
