/*
 * Holds a GL framebuffer name and the size it was acquired for.
 */
package render.gl;

public class Framebuffer {
	public final int id;
	public int width;
	public int height;

	public Framebuffer(int id) {
		this.id = id;
	}
}
