// Stand-in for the mini-app kit's result callback: the same result-or-error shape as the favourite
// callback it extends, so kit code can hand one to the favourite manager.
package callback;

public interface ResultCallback<T> extends FavorCallback<T> {
}
