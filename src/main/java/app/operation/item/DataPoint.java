/*
 * Holds one named value with a date, all as strings. toString leaves out the date.
 */
package app.operation.item;

public class DataPoint{
    public String name;
    public String value;

    public String date;

    @Override
    public String toString() {
        return "DataXY{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
