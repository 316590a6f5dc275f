package app.graphics;

/**
 * A surface that draws characters in its current font.
 */
public interface TextCanvas {
    Font getFont();

    void setFont(Font font);

    void drawChars(char[] chars, int offset, int count, int x, int y);
}
