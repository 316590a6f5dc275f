package popup;

/**
 * Receives the new width and height as whole numbers.
 */
public interface SizeChangeListener {

    /**
     *
     * @param width 宽
     * @param height 高
     */
    void onSizeChanged(int width, int height);
}
