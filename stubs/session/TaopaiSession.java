// Stand-in for the video SDK's session manager (session.TaopaiSession): keeps whether a capture workflow is open.
package session;

public class TaopaiSession {

    private static final TaopaiSession MANAGER = new TaopaiSession();

    private volatile boolean inDrabelor;

    public static TaopaiSession getManager() {
        return MANAGER;
    }

    public void setInDrabelor(boolean inDrabelor) {
        this.inDrabelor = inDrabelor;
    }

    public boolean isInDrabelor() {
        return inDrabelor;
    }
}
