/*
 * An immutable carrier that pairs a URL and a case number with the JSON result to inject. Its
 * fields are final and public, and getters expose them as well.
 */
package app.mock;

import com.alibaba.fastjson.JSONObject;

public class MockInjectData {
    public final String url;
    public final int currentExecuteCaseNumber;
    public final JSONObject injectResult;

    public MockInjectData(String url, int currentExecuteCaseNumber, JSONObject injectResult) {
        this.url = url;
        this.currentExecuteCaseNumber = currentExecuteCaseNumber;
        this.injectResult = injectResult;
    }

    public int getCurrentExecuteCaseNumber() {
        return currentExecuteCaseNumber;
    }

    public JSONObject getInjectResult() {
        return injectResult;
    }

    public String getUrl() {
        return url;
    }
}
