/*
 * Empty marker type, taken as an extra TextRun constructor argument.
 */
package app.text;

public class PackageMarker {
}
