/*
 * Holds an image resource id, a title and a message for one welcome screen.
 */
package com.taobao.kepler2.ui.welcome;

public class WelcomePage {
    public int img;
    public String title;
    public String message;

    public WelcomePage(int img, String title, String message) {
        this.img = img;
        this.title = title;
        this.message = message;
    }
}
