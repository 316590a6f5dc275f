package app.customizer;

import android.os.Bundle;
import android.view.animation.Animation;

import com.taobao.taopai.container.module.fragment.CustomFragment;

/**
 * One module of a customizer: it makes the fragment that shows it and the animations that fragment
 * enters and leaves with, and carries the bundle its fragment gets as arguments.
 */
public abstract class CustomizerModule {

    public Bundle bundle;

    public abstract CustomFragment createFragment();

    public Animation getEnterAnimation() {
        return null;
    }

    public Animation getHideAnimation() {
        return null;
    }

    public final void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle getBundle() {
        return bundle;
    }
}
