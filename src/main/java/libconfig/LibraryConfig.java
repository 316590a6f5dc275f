/*
 * Holds mutable static settings: an auto-load flag for libraries and two version-name strings.
 */
package libconfig;

public class LibraryConfig {
  // auto load libraries
  public static boolean AUTO_LOAD_LIBS = true;
  public static String  VERSION_NAME   = "2.0";
  public static String  VERSION_3      = "3.0";
}
