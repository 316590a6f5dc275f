/*
 * Single-method callback for reaching the bottom of a scroll.
 */
package app.music;

public interface ScrollBottomListener {
    void onScrollToBottom();
}
