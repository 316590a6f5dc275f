package state;

/**
 * Process-wide state of the capture SDK: whether one of its pages is open.
 */
public class TaopaiStateManager {

    private static final TaopaiStateManager MANAGER = new TaopaiStateManager();

    private volatile boolean inDrabelor;

    public static TaopaiStateManager getManager() {
        return MANAGER;
    }

    public void setInDrabelor(boolean inDrabelor) {
        this.inDrabelor = inDrabelor;
    }
}
