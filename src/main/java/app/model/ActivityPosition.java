/*
 * Plain public-field holder for one activity placement: its ids, image link and click link.
 */
package app.model;

public class ActivityPosition {
    public long activityId;
    public String clickUrl;
    public String imgUrl;
    public int positionId;
    public long positionIdUt;
}
