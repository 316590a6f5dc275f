/*
 * Adapts a listener that works on WindowInsetsCompat to the platform View listener. Each insets
 * pass is wrapped and handed to the listener, and the platform insets inside the wrapper it
 * returns go back to the view.
 */
package common;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window-insets listener on a view, handing the listener the platform insets in a small wrapper.
 */
public final class WindowInsetsHelper {

    public interface OnApplyWindowInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
    }

    public static final class WindowInsetsCompat {
        private final WindowInsets insets;

        public WindowInsetsCompat(WindowInsets insets) {
            this.insets = insets;
        }

        public WindowInsets getWrapper() {
            return insets;
        }
    }

    public static void setOnApplyWindowInsetsListener(View view, final OnApplyWindowInsetsListener listener) {
        // A null listener clears any listener the view had.
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets));
            // If the listener returns null, null is passed back to the view.
            return result == null ? null : result.getWrapper();
        });
    }
}
