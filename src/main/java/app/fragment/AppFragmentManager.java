package app.fragment;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;

/**
 * Fragment manager of a mini-app shown in a FragmentActivity: the app's pages go into the containerId view.
 */
public class AppFragmentManager implements IFragmentManager {
    public App app;
    public int containerId;
    public FragmentActivity activity;

    public AppFragmentManager(App app, @IdRes int containerId, FragmentActivity activity) {
        this.app = app;
        this.containerId = containerId;
        this.activity = activity;
    }
}
