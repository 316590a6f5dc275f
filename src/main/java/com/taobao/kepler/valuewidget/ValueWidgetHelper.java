/*
 * Holds shared text paints and sizes for a value widget and derives the display text for up to two
 * key/value entries. getInstance builds the helper from the application context and reads the
 * default value text size and the button text size from resources. refitText works out the
 * horizontal room left after fixed margins, arrows and the measured button label. It then lowers a
 * paint's size one pixel at a time until the value text fits or the 10dp minimum is reached. The
 * key, value and icon getters read the first or second list entry and return placeholders when
 * that entry is absent.
 */
package com.taobao.kepler.valuewidget;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.utils.DeviceUtil;
import com.taobao.kepler.video.util.KeyValueUtils;

import java.util.List;

public class ValueWidgetHelper {
    private static ValueWidgetHelper instance;
    private TextPaint buttonTextPaint;
    private final Context appContext;
    private float valueTextSize;
    /**
     * Lower bound for refitText: 10dp converted to pixels.
     */
    private float minTextSize = DeviceUtil.dp2px(10);
    public TextPaint mValueTextPaint;

    private ValueWidgetHelper(Context context) {
        // Keeps the application context rather than the one passed in, because the singleton
        // outlives any single caller.
        this.appContext = context.getApplicationContext();
        this.valueTextSize = appContext.getResources().getDimension(R.dimen.widget_default_value_text_size);
        this.mValueTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.mValueTextPaint.density = context.getResources().getDisplayMetrics().density;
        this.mValueTextPaint.setTextSize((int) context.getResources().getDimension(R.dimen.widget_default_value_text_size));
        this.buttonTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.buttonTextPaint.density = context.getResources().getDisplayMetrics().density;
        this.buttonTextPaint.setTextSize((int) context.getResources().getDimension(R.dimen.widget_button_text_size));
    }

    public static int compatVisibility() {
        return (Build.MANUFACTURER.toLowerCase().equals("huawei") || Build.MANUFACTURER.toLowerCase().equals("xiaomi")) ? View.GONE : View.VISIBLE;
    }

    public static int toVisivibility(boolean isVisivible) {
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        return isVisivible ? View.VISIBLE : View.INVISIBLE;
    }

    public static ValueWidgetHelper getInstance(Context context) {
        if (instance != null) return instance;
        synchronized (ValueWidgetHelper.class) {
            instance = new ValueWidgetHelper(context);
            return instance;
        }
    }

    public float refitText(Paint textPaint, String buttonText, String textString) {
        int leftMargin = (int) this.appContext.getResources().getDimension(R.dimen.widget_left_margin);
        int itemMarginLeft = (int) this.appContext.getResources().getDimension(R.dimen.widget_item_margin_left);
        // Each dimension is truncated to int before it is multiplied. The element margin is
        // counted four times and the arrow width twice.
        int elementMarginLeft = (int) this.appContext.getResources().getDimension(R.dimen.widget_element_margin_left) * 2 * 2;
        int arrowWidth = (int) this.appContext.getResources().getDimension(R.dimen.widget_arrow_width) * 2;
        int buttonWidth = (int) buttonTextPaint.measureText(buttonText);
        int textWindth;
        // Huawei devices reserve 44+23+7 = 74dp beyond the margins; all other devices reserve
        // 32+32 = 64dp.
        if (Build.MANUFACTURER.toLowerCase().equals("huawei")) {//华为机型额外留出7dp空余
            textWindth = DeviceUtil.getScreenWidth() - DeviceUtil.dp2px(44) - DeviceUtil.dp2px(23) - DeviceUtil.dp2px(7) - (leftMargin + itemMarginLeft + elementMarginLeft + arrowWidth + buttonWidth);
        } else {
            textWindth = DeviceUtil.getScreenWidth() - DeviceUtil.dp2px(32) - DeviceUtil.dp2px(32) - (leftMargin + itemMarginLeft + elementMarginLeft + arrowWidth + buttonWidth);
        }
        // With no room left, the method returns 0 without touching the paint's size.
        if (textWindth <= 0) return 0;
        float trySize = valueTextSize;
        textPaint.setTextSize(trySize);
        // Example: a value size of 40px and a minimum of 30px at density 3. If the text first fits
        // at 36px, the passes set 39, 38, 37 and 36, and 36 is returned. If the text never fits,
        // the loop stops at the minimum and returns it.
        while ((trySize >= minTextSize) && (textPaint.measureText(textString) > textWindth)) {
            trySize -= 1;
            if (trySize <= minTextSize) {
                trySize = minTextSize;
                break;
            }
            textPaint.setTextSize(trySize);
        }
        return trySize;
    }

    /**
     * An empty list gets the placeholder, and so does a list without a second entry for the
     * second key, value and icon.
     */
    public String getKey1String(List<MKeyValueDTO> list) {
        // The fullwidth colon "：" separates the key from the value that follows it.
        return KeyValueUtils.isListEmpty(list) ? "-- ：" : (list.get(0).name + "：");
    }

    public String getKey2String(List<MKeyValueDTO> list) {
        return KeyValueUtils.isListEmpty(list) || list.size() < 2 ? "-- ：" : (list.get(1).name + "：");
    }

    public String getValue1String(List<MKeyValueDTO> list) {
        return KeyValueUtils.isListEmpty(list) ? "--" : list.get(0).value;
    }

    public String getValue2String(List<MKeyValueDTO> list) {
        return KeyValueUtils.isListEmpty(list) || list.size() < 2 ? "--" : list.get(1).value;
    }

    public int getValue1Icon(List<MKeyValueDTO> list) {
        // The entry's rise string becomes an int, and KeyValueUtils maps that int to an icon
        // resource id; an empty list gives 0.
        return KeyValueUtils.isListEmpty(list) ? 0 : (KeyValueUtils.getRiseIconSrcId(parseInt(list.get(0).rise)));
    }

    public int getValue2Icon(List<MKeyValueDTO> list) {
        return KeyValueUtils.isListEmpty(list) || list.size() < 2 ? 0 : (KeyValueUtils.getRiseIconSrcId(parseInt(list.get(1).rise)));
    }

    public int parseInt(String s) {
        // Null counts as 0; non-numeric text makes Integer.parseInt throw NumberFormatException.
        return s == null ? 0 : Integer.parseInt(s);
    }
}
