// Stand-in for the mini-app kit's log module names (GarberoModules of the mini-app trace kit).
package app.modules;

public class GarberoModules {
    public static final String MODULE_GARBERO_APPX = "Garbero/Appx";
    public static final String MODULE_GARBERO_MONITOR = "Garbero/Monitor";
}
