/*
 * Deprecated lookup that maps a string key to a string value.
 */
package app.strings2;

@Deprecated
public interface StringProvider {

    String getString(String key);
}
