// Stand-in for the TMS (themis) container's window description; the app only passes its theme around.
package com.taobao.themis.kernel.container;

public class Window {
    public static final class Theme {
        /** The dark style name a title bar takes (setStyle). */
        public static final String DARK = "dark";
    }
}
