/*
 * Turns a TextNode into a TextBox. It sets the data and render contexts first, so the shared
 * layout, background and border steps act on the node and box. It then styles the box from the
 * node's text, colour, font size, line limit, stroke, alignment and weight, and finally renders
 * any children.
 */
package app.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.alibaba.ariver.zebra.widget.TextBox;

import com.taobao.kepler.utils.ColorUtils;
import app.model.TextNode;
import com.taobao.kepler.utils.DisplayUtils;

public class TextRenderer extends BaseRenderer<TextNode> {

    @Override
    public View render(Context context, TextNode node) {
        setDataContext(node);

        TextBox box = new TextBox(context);
        setRenderContext(box);

        applyLayout(context);
        applyBackground(context);
        applyBorder(context);

        String text = node.getText();
        // A null text leaves the box's existing text as it is.
        if (text != null) {
            box.setText(text);
        }

        String textColor = node.getColor();
        if (textColor != null) {
            box.setTextColor(ColorUtils.parseColor(textColor));
        } else {
            // A missing colour falls back to black instead of keeping the widget's default colour.
            box.setTextColor(Color.BLACK);
        }

        float fontSize = node.getFontSize();
        // -1 marks an unset size, which becomes 12 dp.
        if(fontSize == -1){
            fontSize = 12;
        }

        // The size is converted from dp to pixels here and passed with COMPLEX_UNIT_PX, so
        // TextView does not scale it again as sp.
        box.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dp2px(context, fontSize));

        int numberOfLines = node.getNumberOfLines();
        // A line count of 0 or less means no limit and no ellipsis.
        if (numberOfLines > 0) {
            box.setMaxLines(numberOfLines);
            box.setEllipsize(TextUtils.TruncateAt.END);
        }

        // 描边宽度和描边颜色
        float strokeWidth = node.getStrokeWidth();
        // A width of 0 or less leaves the box's stroke width unchanged.
        if (strokeWidth > 0) {
            box.setStrokeWidth(DisplayUtils.dp2px(context, strokeWidth));
        }
        String strokeColor = node.getStrokeColor();
        if (strokeColor != null) {
            // Color.WHITE is passed as the second argument to parseColor, alongside the node's
            // colour string.
            box.setStrokeColor(ColorUtils.parseColor(strokeColor, Color.WHITE));
        }

        // 字体对齐
        String textAlign = node.getTextAlign();
        if (textAlign != null) {
            // Values other than center, right and left leave gravity unchanged. setGravity
            // replaces the whole gravity rather than merging it.
            if ("center".equals(textAlign)) {
                box.setGravity(Gravity.CENTER_HORIZONTAL);
            } else if ("right".equals(textAlign)) {
                box.setGravity(Gravity.RIGHT);
            } else if ("left".equals(textAlign)) {
                box.setGravity(Gravity.LEFT);
            }
        }

        // 字体粗细
        String fontWeight = node.getFontWeight();
        if (fontWeight != null) {
            // Only "bold" and "normal" are recognised; numeric or other weights keep the current
            // typeface.
            if ("bold".equals(fontWeight)) {
                box.setTypeface(Typeface.DEFAULT_BOLD);
            } else if ("normal".equals(fontWeight)) {
                box.setTypeface(Typeface.DEFAULT);
            }
        }

        renderChildren(context);

        return box;
    }
}
