/*
 * Pairs a marker id with a nullable Integer trigger type.
 */
package app.map2;

public class MarkerInfo {
    public String markerId;

    /**
     * 触发类型
     */
    public Integer type;
}
