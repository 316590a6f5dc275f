/*
 * Shows and hides a spinning loading indicator that lives in an activity's layout. showLoadingView
 * finds and caches the view, then starts a new endless rotation on its icon. hideLoadingView hides
 * the view and stops that animation, and does nothing until a view has been found.
 */
package app.album.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.drabelor.business.R;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import uiconfig.RecordUiConfig;

public class LoadingViewHelper {

    public View loadingView;
    public Animation loadingAnimation;

    public void hideLoadingView() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        loadingView.findViewById(R.id.tp_view_loading_icon).setAnimation(null);
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
    }

    public void showLoadingView(Activity activity, String text, DrabelorParams drabelorParams) {
        if (activity == null) {
            return;
        }
        // The lookup runs only while no view is cached, so later calls reuse the first view found
        // even if another activity is passed. A failed lookup is retried on the next call.
        if (loadingView == null) {
            loadingView = activity.findViewById(R.id.tp_view_loading);
        }

        if (loadingView != null) {
            View containerView = loadingView.findViewById(R.id.tp_view_loading_container);
            // The upgraded background is only applied here and is never switched back.
            if (containerView != null && RecordUiConfig.isUIUpgrade()) {
                containerView.setBackgroundResource(R.drawable.shape_loading_view_bg_up);
            }
            loadingView.setVisibility(View.VISIBLE);
            ImageView view = (ImageView) loadingView.findViewById(R.id.tp_view_loading_icon);
            // Spins from 0 to 360 degrees around the icon's centre, at 0.5 of its own width and
            // height. With the linear interpolator and a 1000 ms duration it turns at a steady one
            // revolution per second and restarts forever.
            loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            loadingAnimation.setInterpolator(linearInterpolator);
            view.setAnimation(loadingAnimation);
            loadingAnimation.setDuration(1000);
            loadingAnimation.setRepeatMode(Animation.RESTART);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            view.startAnimation(loadingAnimation);
            // An empty or null text leaves whatever label the view already shows.
            if (!TextUtils.isEmpty(text)) {
                TextView textView = (TextView) loadingView.findViewById(R.id.tp_view_loading_text);
                textView.setText(text);
            }
        }
    }

}
