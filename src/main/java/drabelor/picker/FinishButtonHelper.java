package drabelor.picker;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.StringIds;

/**
 * 获取完成按钮的文案
 */
public class FinishButtonHelper {

    /**
     * The custom finishButtonText wins over the default send text whenever it is non-empty.
     */
    public static String getFinishButtonText(Context context, DrabelorParams params, int selectCount) {
        String input;
        if (TextUtils.isEmpty(params.finishButtonText)) {
            input = context.getResources().getString(StringIds.drabelor_gallery_send);
        } else {
            input = params.finishButtonText;
        }

        // Zero or a negative count gives the plain text with no count suffix.
        if (selectCount <= 0) {
            return input;
        }

        // The suffix alone is the format pattern that receives selectCount; the text is prepended as is.
        return input + String.format(context.getResources().getString(StringIds.drabelor_gallery_send_with_number), selectCount);
    }
}
