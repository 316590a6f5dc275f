package app.fields;

import android.content.Context;

import com.alibaba.ariver.app.api.App;

import java.util.List;
import java.util.Map;

/**
 * Interface to define how to provide field values for a field
 */
public interface FieldProvider {

    /**
     * @return Field name list
     */
    List<String> getFieldNames();

    /**
     * Called when the provider is created
     *
     * @param context
     */
    void onCreate(Context context);

    /**
     * Called when the provider is released
     *
     * @param context
     */
    void onRelease(Context context);

    /**
     * Writes the provided field values into the given Map
     *
     * @param context
     * @param fieldValues the Map to write the field values to
     */
    void putFieldValues(Context context, App app, Map<String, Object> fieldValues);

}
