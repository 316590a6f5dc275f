/*
 * Content configuration record keyed by contentKey, with text, image and click URLs, a Long
 * status, and create and modify times as strings.
 */
package com.taobao.kepler.network.model;

public class ConfigContentDTO {
    public Long id;
    public String gmtCreate;
    public String gmtModified;
    public String contentText;
    public String imgUrl;
    public String clickUrl;
    public String contentKey;
    public String contentKeyDesc;
    public Long status;
}
