/*
 * Holds a fixed tile width and height shared by both provider base classes. Its getters supply the
 * size methods that both tile source interfaces require.
 */
package app.map3;

public class TileSize {
    public final int tileHeight;
    public final int tileWidth;

    /**
     * Arguments are width first, then height.
     */
    public TileSize(int width, int height) {
        this.tileWidth = width;
        this.tileHeight = height;
    }

    public int getTileHeight() {
        return this.tileHeight;
    }

    public int getTileWidth() {
        return this.tileWidth;
    }
}
