package app.geometry;

/**
 * The box a run of text covers, relative to its baseline origin.
 */
public interface TextBounds {

    final class Box implements TextBounds {
        public final int left;
        public final int top;
        public final int width;
        public final int height;

        public Box(int left, int top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }
}
