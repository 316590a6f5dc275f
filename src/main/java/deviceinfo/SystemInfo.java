package deviceinfo;

/**
 * The system description a device report sends: build properties, available features and system
 * properties, each as name/value strings.
 */
public class SystemInfo {
    public String[] systemBuildProperties;
    public String[] systemAvailableFeatures;
    public String[] systemProperties;
}
