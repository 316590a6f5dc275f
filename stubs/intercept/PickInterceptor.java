// Stand-in for the media-pick SDK's pick interceptor (imported as intercept.PickInterceptor):
// asked before the user picks an item; true blocks the pick.
package intercept;

import com.taobao.android.mediapick.media.Media;

public interface PickInterceptor {
    boolean interceptor(Media media);
}
