/*
 * An edit module whose fragment is a FilterPanelFragment that receives this module's bundle as its
 * arguments, and which shows and hides with OpenAnimation given a 300L duration.
 */
package app.filter;

import android.view.animation.Animation;

import app.animation.OpenAnimation;
import module.EditModule;

import com.taobao.drabelor.container.edit.impl.modules.filter.FilterPanelFragment;
import com.taobao.taopai.container.module.fragment.CustomFragment;

public final class FilterPanelScreen extends EditModule {

    @Override
    public CustomFragment createFragment() {
        // A new fragment is built on each call, so its arguments can be set before anything
        // attaches it.
        FilterPanelFragment combinedFilterPaster = new FilterPanelFragment();
        combinedFilterPaster.setArguments(getBundle());
        return combinedFilterPaster;
    }

    @Override
    public Animation getEnterAnimation() {
        return new OpenAnimation(300L);
    }

    @Override
    public Animation getHideAnimation() {
        return OpenAnimation.createCloseAnimation(300L);
    }
}
