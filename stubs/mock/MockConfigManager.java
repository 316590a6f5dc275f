// Stand-in for the dev-tools config mocking (mock.MockConfigManager): holds the config values the
// tools server asked to mock; without such a server nothing is mocked.
package mock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MockConfigManager {
    private static final MockConfigManager INSTANCE = new MockConfigManager();
    private final Map<String, String> mocked = new ConcurrentHashMap<>();

    public static MockConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean needInterceptConfig(String configName) {
        return configName != null && mocked.containsKey(configName);
    }

    public String getMockedString(String configName) {
        return mocked.get(configName);
    }

    public boolean getMockedBoolean(String configName) {
        return Boolean.parseBoolean(mocked.get(configName));
    }

    public JSONArray getMockedJSONArray(String configName) {
        return JSON.parseArray(mocked.get(configName));
    }

    public JSONObject getMockedJSONObject(String configName) {
        return JSON.parseObject(mocked.get(configName));
    }
}
