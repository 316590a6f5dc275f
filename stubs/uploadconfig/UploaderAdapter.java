// Stand-in for the maker's file uploader SDK dependency adapter: the context and config the uploader uses.
package uploadconfig;

import android.content.Context;

public class UploaderAdapter {
    private final Context context;
    private final UploaderConfig config;

    public UploaderAdapter(Context context, UploaderConfig config) {
        this.context = context;
        this.config = config;
    }
}
