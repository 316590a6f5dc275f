// Stand-in for the app-update SDK's settings (imported as config.UpdateConfig): only the switch
// that asks for an update check on each return to the foreground.
package config;

public class UpdateConfig {

    public boolean foregroundRequest;
}
