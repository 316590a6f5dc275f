/*
 * Plain holder for an option's numeric id and its display text.
 */
package option;

public class OptionItem {

    public  int id;

    public String text;


}
