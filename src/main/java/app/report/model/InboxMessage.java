/*
 * Data holder for an inbox message; typeStr starts as an empty string, the other fields as null.
 */
package app.report.model;

public class InboxMessage {
    public Long messageId;
    public String title;
    public String content;
    public String outline;
    public String createTime;
    public Integer isReaded;
    public String typeStr = "";
    public Long messageType;
}
