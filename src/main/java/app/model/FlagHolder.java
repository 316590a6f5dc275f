/*
 * Plain mutable pair of an enabled flag and a label.
 */
package app.model;

public class FlagHolder {
    public boolean enabled;
    public String label;
}
