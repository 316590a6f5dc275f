// Stand-in for the pop-layer SDK's A/B switches (wo.AbTestSwitch): no A/B service here, so each switch is off.
package wo;

public class AbTestSwitch {
    public static boolean enablePopUxAbGlobal() {
        return false;
    }
}
