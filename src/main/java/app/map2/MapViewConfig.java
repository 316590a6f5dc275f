/*
 * Holds map view options as public fields: an IncludePadding, flags to keep rotation and skew, and
 * an animate flag.
 */
package app.map2;

import com.alibaba.ariver.commonability.map.app.data.IncludePadding;

public class MapViewConfig {
    /**
     * 包括间距
     */
    public IncludePadding padding;

    public boolean keepRotate;

    public boolean keepSkew;

    /**
     * 是否允许动画
     */
    public boolean animate;

}
