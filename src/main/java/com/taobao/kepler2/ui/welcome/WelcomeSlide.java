package com.taobao.kepler2.ui.welcome;

/**
 * One onboarding slide: its picture and its two lines of text.
 */
public class WelcomeSlide {
    public final int img;
    public final String title;
    public final String message;

    public WelcomeSlide(int img, String title, String message) {
        this.img = img;
        this.title = title;
        this.message = message;
    }
}
