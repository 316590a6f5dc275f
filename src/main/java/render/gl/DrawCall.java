package render.gl;

/**
 * One draw of a pipeline: the output surface, the framebuffer bound for it and the viewport.
 */
public class DrawCall {
    public RenderOutput output;
    public int framebuffer;
    public int viewportX;
    public int viewportY;
    public int viewportWidth;
    public int viewportHeight;
}
