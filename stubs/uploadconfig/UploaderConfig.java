// Stand-in for the maker's file uploader SDK environment config (online / pre / daily as 0 / 1 / 2).
package uploadconfig;

import android.content.Context;

public class UploaderConfig {
    private final Context context;
    private int environment;

    public UploaderConfig(Context context) {
        this.context = context;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }
}
