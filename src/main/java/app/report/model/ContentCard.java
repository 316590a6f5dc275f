/*
 * Data holder for a content card: id, key, status, text, image and click URLs, and string
 * timestamps.
 */
package app.report.model;

public class ContentCard {
    public Long id;
    public String contentKey;
    public Long status;
    public String contentKeyDesc;
    public String contentText;
    public String imgUrl;
    public String clickUrl;
    public String gmtCreate;
    public String gmtModified;
}
