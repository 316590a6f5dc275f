// Stand-in for the mini-app kit's title-bar role "leads back to the app's home page" (marker).
package api;

public interface HomeAction {
}
