package curtain;

import android.view.View;
import android.view.ViewGroup;

import app.layout2.InsetLayoutManager;

/**
 * Keeps the viewfinder curtain (the flash-light mask over the preview) over the camera area: when
 * the area's insets change, the curtain takes the same margins.
 */
public class CurtainInsetListener implements InsetLayoutManager.OnInsetChangeListener {

    private final View curtain;

    public CurtainInsetListener(View curtain) {
        this.curtain = curtain;
    }

    @Override
    public void onInsetChange(View view, int leftInset, int topInset, int rightInset, int bottomInset) {
        if (curtain == null) {
            return;
        }
        ViewGroup.LayoutParams lp = curtain.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(leftInset, topInset, rightInset, bottomInset);
            curtain.setLayoutParams(lp);
        }
    }
}
