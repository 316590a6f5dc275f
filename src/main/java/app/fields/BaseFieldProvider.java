package app.fields;

import android.content.Context;

import com.alibaba.ariver.app.api.App;

import java.util.List;
import java.util.Map;

/**
 * Abstract field provider for simple field providers
 * <p>
 * onCreate and onRelease do nothing, but putFieldValues is still required.
 */
public abstract class BaseFieldProvider implements FieldProvider {

    /**
     * Both lifecycle hooks do nothing. A subclass that holds resources must override them itself.
     */
    @Override
    public void onCreate(Context context) {
    }

    @Override
    public abstract List<String> getFieldNames();

    @Override
    public abstract void putFieldValues(Context context, App app, Map<String, Object> fieldValues);

    @Override
    public void onRelease(Context context) {
    }

}
