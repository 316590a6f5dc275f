// Stand-in for the footer state callback of the modified cube-sdk build the app was made with
// (the served cube-sdk 1.0.44 lacks onLoadError and onLoadVisiable).
package in.srain.cube.views.loadmore;

public interface LoadMoreUIHandler {
    void onLoading(LoadMoreContainer container);

    void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

    void onWaitToLoadMore(LoadMoreContainer container);

    void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);

    void onLoadVisiable(boolean visiable);
}
