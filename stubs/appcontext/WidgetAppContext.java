// Stand-in for the mini-app engine's widget app context (appcontext.WidgetAppContext): an embedded app context whose
// pages show in the host's view through the page context the subclass makes.
package appcontext;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.view.EmbedAppContext;
import com.alibaba.ariver.app.view.EmbedPageContext;

public abstract class WidgetAppContext extends EmbedAppContext {
    public WidgetAppContext(App app, FragmentActivity activity, int flags) {
        super(app, activity);
    }

    public abstract EmbedPageContext createPageContext();

    @Override
    public com.alibaba.ariver.app.api.ui.fragment.IFragmentManager createFragmentManager() {
        return null;
    }

    @Override
    public ViewSpecProvider getViewSpecProvider() {
        return null;
    }
}
