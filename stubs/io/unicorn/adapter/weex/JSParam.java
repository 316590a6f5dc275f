// Stand-in for the unicorn engine's JS call argument (a string, JSON array or JSON object value).
package io.unicorn.adapter.weex;

public class JSParam {
    public final Object value;

    public JSParam(Object value) {
        this.value = value;
    }
}
