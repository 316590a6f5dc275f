// Stand-in for the TMS (themis) container's runtime base class (xa0.BaseRuntime): the common base of
// the container's runtime records; it holds nothing of its own here.
package xa0;

public abstract class BaseRuntime {
}
