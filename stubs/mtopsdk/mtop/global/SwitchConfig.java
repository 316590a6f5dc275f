// Stand-in for the mtop SDK's switch settings (mtopsdk.mtop.global.SwitchConfig): keeps the values.
package mtopsdk.mtop.global;

public class SwitchConfig {
    private static final SwitchConfig INSTANCE = new SwitchConfig();
    private boolean spdy;
    private boolean spdySsl;
    private boolean tlogUpload = true;

    public static SwitchConfig getInstance() { return INSTANCE; }

    public SwitchConfig setGlobalSpdySwitchOpen(boolean open) { spdy = open; return this; }

    public SwitchConfig setGlobalSpdySslSwitchOpen(boolean open) { spdySsl = open; return this; }

    public boolean isGlobalTlogUploadSwitchOpen() { return tlogUpload; }
}
