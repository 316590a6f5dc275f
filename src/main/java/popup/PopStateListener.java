/*
 * Callback for a pop's state changes, named by a type string, and its position changes, each with
 * optional JSON details.
 */
package popup;

import com.alibaba.fastjson.JSONObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PopStateListener {

    void onPopStateChanged(@NotNull String type, @Nullable JSONObject params);

    void onPopPositionChanged(@Nullable JSONObject params);

}
