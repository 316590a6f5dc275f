// Stand-in for WindVane's EnvEnum: the server environment.
package android.taobao.windvane.config;

public enum EnvEnum {
    ONLINE("m"), PRE("wapa"), DAILY("waptest");

    private final String value;

    EnvEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
