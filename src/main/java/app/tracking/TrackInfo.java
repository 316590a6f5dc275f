/*
 * Mutable public-field record of a tracking entry: biz code, type, info and integer status.
 */
package app.tracking;

public class TrackInfo {
    public String bizCode;
    public String type;
    public String trackInfo;
    public int status;
}
