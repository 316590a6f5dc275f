/*
 * Callback contract through which an inner window or pop reports its state changes by a type
 * string, and its position changes, each with optional JSON parameters.
 */
package popup;

import com.alibaba.fastjson.JSONObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InnerPopListener {
    void onInnerWindowStateChanged(@NotNull String type, @Nullable JSONObject params);

    void onInnerPopStateChanged(@NotNull String type, @Nullable JSONObject params);

    void onInnerPopPositionChanged(@Nullable JSONObject params);
}
