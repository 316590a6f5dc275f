package app.common;

import android.content.Context;
import android.text.format.Formatter;

import com.taobao.kepler.R;
import com.taobao.taopai2.album.bean.MediaBean;

import java.io.File;
import java.util.List;

/**
 * Label of the "original" toggle: the bare word when off or nothing is picked, else the word
 * with the picked files' total size.
 */
public class FileSizeUtils {

    public static String getFileShowSize(Context context, List<MediaBean> list, boolean isOrigin) {
        String label = context.getString(R.string.drabelor_album_original);
        if (!isOrigin || list == null || list.isEmpty()) {
            return label;
        }
        long total = 0;
        for (MediaBean bean : list) {
            long size = bean.getSize();
            if (size <= 0 && bean.getPath() != null) {
                size = new File(bean.getPath()).length();
            }
            total += size;
        }
        return context.getString(R.string.drabelor_album_original_size, label, Formatter.formatShortFileSize(context, total));
    }
}
