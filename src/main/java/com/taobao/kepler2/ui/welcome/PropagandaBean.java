/*
 * Plain data holder pairing an int image value with a title and a message string.
 */
package com.taobao.kepler2.ui.welcome;

public class PropagandaBean {

    public int img;
    public String title;
    public String message;

    public PropagandaBean(int img, String title, String message) {
        this.img = img;
        this.title = title;
        this.message = message;
    }

}
