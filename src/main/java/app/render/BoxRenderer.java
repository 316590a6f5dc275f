/*
 * Turns a ContainerNode into a container view. render stores the node as the data context, picks a
 * horizontal or vertical LinearBox or a FrameBox from the node's layout string and registers it as
 * the render context, then lets BaseRenderer apply layout, background and border and render the
 * children. onFinishRender works on those two shared contexts afterwards. It reads each child's
 * own render context, so it can only adjust children that have already been rendered.
 */
package app.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.ariver.zebra.widget.FrameBox;
import com.alibaba.ariver.zebra.widget.LinearBox;

import app.layout.GravityAccessor;
import app.layout.PercentLayoutAccessor;
import app.model.ContainerNode;
import app.model.Node;

public class BoxRenderer extends BaseRenderer<ContainerNode> {

    /**
     * The three factories differ only in box type and orientation; each must call setRenderContext
     * so the later apply steps and onFinishRender act on this box.
     */
    public LinearBox createHorizontalBox(Context context) {
        LinearBox box = new LinearBox(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        setRenderContext(box);
        return box;
    }

    public FrameBox createFrameBox(Context context) {
        FrameBox box = new FrameBox(context);
        setRenderContext(box);
        return box;
    }

    public LinearBox createVerticalBox(Context context) {
        LinearBox box = new LinearBox(context);
        box.setOrientation(LinearLayout.VERTICAL);
        setRenderContext(box);
        return box;
    }

    @Override
    public void onFinishRender() {
        // Without both contexts there is nothing to adjust, which also covers a call made before
        // render.
        if(dataContext == null || renderContext == null){
            return;
        }
        String horizontalAlign = dataContext.getHorizontalAlign();
        String verticalAlign = dataContext.getVerticalAlign();
        boolean needDealAlign = true;
        if(horizontalAlign == null && verticalAlign == null){
            needDealAlign = false;
        }
        // Both alignment and percent handling only happen when the container implements
        // PercentLayoutAccessor; other boxes are left unchanged.
        boolean needPaerpr = false;
        if (renderContext instanceof PercentLayoutAccessor) {
            for (Node node: dataContext.getChildren()){
                // any percent value other than -1 turns on percent layout
                if(node.getPercentWidth() != -1 || node.getPercentHeight() != -1
                        || node.getPercentLeft() != -1 || node.getPercentTop() != -1
                        || node.getPercentRight() != -1 || node.getPercentBottom() != -1){
                    needPaerpr = true;
                }
                // With an alignment set, the loop visits every child and the continue skips the
                // early break below. Without one, the loop stops at the first child that has a
                // percent value.
                if(needDealAlign){
                    if(node.getLayoutContext() != null && node.getLayoutContext().getRenderContext() != null){
                        ViewGroup.LayoutParams layoutParams = node.getLayoutContext().getRenderContext().getLayoutParams();
                        if(layoutParams instanceof GravityAccessor){
                            GravityAccessor gravityAccessor = (GravityAccessor)layoutParams;
                            int currentGravity = gravityAccessor.getGravity();
                            if(TextUtils.equals("middle", horizontalAlign)){
                                // Only "middle" changes gravity. An unset gravity (-1 or
                                // NO_GRAVITY) is replaced, while any other value has the center
                                // bit ORed in. For example, with both aligns "middle" and gravity
                                // -1, the result is CENTER_HORIZONTAL (1), then 1|CENTER_VERTICAL
                                // (16) = 17. TOP (48) with a horizontal "middle" gives 49.
                                if(currentGravity == -1 || currentGravity == Gravity.NO_GRAVITY){
                                    currentGravity = Gravity.CENTER_HORIZONTAL;
                                }else{
                                    currentGravity = currentGravity | Gravity.CENTER_HORIZONTAL;
                                }
                            }
                            if(TextUtils.equals("middle", verticalAlign)){
                                if(currentGravity == -1 || currentGravity == Gravity.NO_GRAVITY){
                                    currentGravity = Gravity.CENTER_VERTICAL;
                                }else{
                                    currentGravity = currentGravity | Gravity.CENTER_VERTICAL;
                                }
                            }
                            gravityAccessor.setGravity(currentGravity);
                        }
                    }
                    continue;
                }
                if(needPaerpr){
                    break;
                }
            }
            // One child with a percent value is enough to switch percent layout on for the whole
            // container.
            if(needPaerpr)
                ((PercentLayoutAccessor) renderContext).setPercentLayoutEnabled(true);
        }

    }

    @Override
    public View render(Context context, ContainerNode node) {
        setDataContext(node);

        String layout = node.getLayout();

        ViewGroup box;
        // "relative" and any unrecognised or null layout both get a FrameBox.
        if ("horizontal".equals(layout)) {
            box = createHorizontalBox(context);
        } else if ("vertical".equals(layout)) {
            box = createVerticalBox(context);
        } else if ("relative".equals(layout)) {
            box = createFrameBox(context);
        } else {
            box = createFrameBox(context);
        }

        // These steps run after a box exists, because they act on the render context that the
        // factory just set.
        applyLayout(context);
        applyBackground(context);
        applyBorder(context);
        renderChildren(context);

        return box;
    }
}
