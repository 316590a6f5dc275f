/*
 * Builds one home-page module card from the operation center's module view holder and fills it
 * with a ModuleContainerModel. create must run first: it inflates the layout, makes the holder and
 * initialises its views, and viewDrawing and getView both work on that holder.
 */
package aicard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler2.ui.main.operation.CustomViewHolder;
import com.taobao.kepler2.ui.main.operation.itemview.ModuleContainerViewHolder;

import app.operation.item.ModuleContainerModel;
import app.report.ui.ViewRenderer;

/**
 * Home module for an "aiCard*" entry: the operation center's module card (title and child
 * cards), shown on the home page.
 */
public class AiCardFactory implements ViewRenderer<ModuleContainerModel, AiCardFactory> {
    /**
     * Null until create runs.
     */
    private CustomViewHolder<ModuleContainerModel> holder;

    @Override
    public ViewRenderer create(Context context) {
        // The view is inflated with no parent and not attached, so the caller places it.
        View view = LayoutInflater.from(context).inflate(ModuleContainerViewHolder.Companion.getCREATER().getLayoutId(), null, false);
        holder = ModuleContainerViewHolder.Companion.getCREATER().createViewHolder(view);
        holder.initView();
        return this;
    }

    @Override
    public AiCardFactory viewDrawing(ModuleContainerModel data) {
        holder.onBind(data);
        return this;
    }

    @Override
    public View getView() {
        return holder.itemView;
    }
}
