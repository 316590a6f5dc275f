/*
 * Data holder for a promotional slot: its ids plus click and image URLs.
 */
package app.report.model;

public class ActivityPosition {
    public long activityId;
    public int positionId;
    public long positionIdUt;
    public String clickUrl;
    public String imgUrl;
}
