package editor;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;

/**
 * 美化
 */

public interface BeautyFilterControl {

    /**
     * 当前的索引
     */
    int getFilterIndex();

    /**
     * 设置美颜参数
     */
    void setFaceBeautifier(BeautyData beautyData);

    /**
     * 设置滤镜
     */
    void setFilter(FilterRes1 filter);
}
