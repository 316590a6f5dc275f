/*
 * Media endpoint receiving render lifecycle callbacks, the first of which returns a boolean.
 */
package media.pipeline;

public interface RenderCallbacks extends MediaEndpoint {

    /**
     * 渲染开始前的回调
     */
    boolean onBeforeBeginRender();

    /**
     * 渲染开始的回调
     */
    void onBeginRender();

    /**
     * 渲染结束的回调
     */
    void onEndRender();
}
