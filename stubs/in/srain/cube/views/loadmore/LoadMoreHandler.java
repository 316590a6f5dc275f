// Stand-in for the load-more request callback of the modified cube-sdk build the app was made with.
package in.srain.cube.views.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
