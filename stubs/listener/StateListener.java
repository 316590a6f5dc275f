// Stand-in for the split-install SDK's install-state listener (obfuscated package "listener"): hears each
// install session state.
package listener;

public interface StateListener {
    void onStateUpdate(Object state);
}
