/*
 * One configurable content entry: a key and its description, a text, image and click URLs, a
 * status and its create and modify times.
 */
package com.taobao.kepler.network.model;

public class ContentItem {
    public Long id;
    public Long status;
    public String contentKey;
    public String contentKeyDesc;
    public String contentText;
    /**
     * Create and modify times are strings here, not Date objects.
     */
    public String gmtCreate;
    public String gmtModified;
    public String clickUrl;
    public String imgUrl;
}
