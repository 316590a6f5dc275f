/*
 * Operations a presenter needs from a music list: exposure checks, retry and scroll-to-bottom
 * hooks, and switching between content, error, loading and empty states.
 */
package evnevia;

import app.music.RetryCallback;
import app.music.ScrollBottomListener;

public interface MusicListView2 {

    void checkExposure();

    void cancelCheckExposure();

    void setErrorRetryListener(RetryCallback songLoadFailListener);

    void setScrollToBottomListener(ScrollBottomListener scrollBottomListener);

    void showContent();

    void showError();

    void showLoading();

    void showEmpty();
}
