/*
 * Public-field holder for one content entry. Its creation and modification times are kept as
 * strings, not dates.
 */
package app.model;

public class ContentItem {
    public Long id;
    public String contentKey;
    public String contentKeyDesc;
    public String contentText;
    public String imgUrl;
    public String clickUrl;
    public String gmtCreate;
    public String gmtModified;
    public Long status;

}
