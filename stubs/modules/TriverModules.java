// Stand-in for the mini-app kit's log module names (TriverModules of the mini-app trace kit).
package modules;

public class TriverModules {
    public static final String MODULE_GARBERO_BRIDGE = "Garbero/Bridge";
    public static final String MODULE_GARBERO_CONTEXT = "Garbero/Context";
    public static final String MODULE_GARBERO_INSTANCE = "Garbero/Instance";
}
