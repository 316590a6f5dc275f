// Stand-in for the mtop SDK's shared request state (mtopsdk.xstate.XState): values set per key (an account
// instance) and name. No request here reads them, so they are not kept.
package mtopsdk.xstate;

public class XState {
    public static void setValue(String key, String name, String value) {
    }

    public static void removeKey(String key, String name) {
    }
}
