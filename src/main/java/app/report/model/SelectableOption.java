/*
 * One choice in a selector; value defaults to -999 and isSelected to 0.
 */
package app.report.model;

public class SelectableOption {
    public String name = "";
    public Integer value = -999;
    public Integer isSelected = 0;
}
