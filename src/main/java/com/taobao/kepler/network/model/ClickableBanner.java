/*
 * A banner with an image, a name and the URL to open on click.
 */
package com.taobao.kepler.network.model;

public class ClickableBanner {
    public String imgUrl;
    public String name;
    public String clickUrl;
}
