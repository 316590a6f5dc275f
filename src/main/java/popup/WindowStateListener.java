/*
 * Callback for window state changes, named by a type string and carrying optional JSON parameters.
 */
package popup;

import com.alibaba.fastjson.JSONObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WindowStateListener {

    /**
     * @param type window state
     */
    void onWindowStateChanged(@NotNull String type,
            @Nullable JSONObject params);

}
