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

    public void setViewport(int x, int y, int width, int height) {
        this.viewportX = x;
        this.viewportY = y;
        this.viewportWidth = width;
        this.viewportHeight = height;
    }
}
