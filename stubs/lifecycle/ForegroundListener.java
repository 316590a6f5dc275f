// Stand-in for the app-update SDK's foreground callback (imported as lifecycle.ForegroundListener):
// the SDK calls onForeground when the app comes back to the front.
package lifecycle;

public abstract class ForegroundListener {

    public abstract void onForeground();
}
