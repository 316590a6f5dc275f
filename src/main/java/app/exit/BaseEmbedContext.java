/*
 * Embeds an app in a host FragmentActivity and places its pages as fragments through
 * AppFragmentManager into the container id given at construction. Each call for a view-spec
 * provider builds a fresh AppFrameInfo around the same app.
 */
package app.exit;

import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.view.EmbedAppContext;

import app.fragment.AppFragmentManager;

public abstract class BaseEmbedContext extends EmbedAppContext {
    public Activity activity;
    public App app;
    /**
     * Passed to every AppFragmentManager this context creates.
     */
    public int containerId;

    public BaseEmbedContext(App app, FragmentActivity activity, @IdRes int containerId) {
        super(app, activity);
        this.activity = activity;
        this.app = app;
        this.containerId = containerId;
    }

    @Override
    public IFragmentManager createFragmentManager() {
        return new AppFragmentManager(getApp(), this.containerId, getActivity());
    }

    @Override
    public ViewSpecProvider getViewSpecProvider() {
        return new com.alibaba.triver.content.f_2(this.activity, new AppFrameInfo(this.app));
    }
}
