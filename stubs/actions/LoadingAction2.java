// Stand-in for the mini-app kit's title-bar role "shows a loading state while the page loads".
package actions;

public interface LoadingAction2 {
    void showLoading();

    void hideLoading();
}
