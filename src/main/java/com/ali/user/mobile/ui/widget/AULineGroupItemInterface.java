package com.ali.user.mobile.ui.widget;

/**
 * 用于同一行显示多个项目,通过此接口,可以将这些项目的样式统一起来.
 * 
 */
public interface AULineGroupItemInterface {
    /**
     * These values overlap. FLAT, LIST_ITEM and TOP are all 0x11, and ROUND_CORNER,
     * VISUAL_STYLE_NORMAL and NORMAL are all 0x10, so receivers cannot tell the groups apart.
     */
    public static final int VISUAL_STYLE_FLAT              = 0x11;
    public static final int VISUAL_STYLE_ROUND_CORNER      = 0x10;

    public static final int VISUAL_STYLE_LIST_ITEM         = 0x11;
    public static final int VISUAL_STYLE_NORMAL            = 0x10;

    /**
     * CENTER is 0x13 and BOTTOM is 0x12, so the values do not follow top-to-bottom order.
     */
    public static final int TOP                            = 0x11;
    public static final int CENTER                         = 0x13;
    public static final int BOTTOM                         = 0x12;
    public static final int NORMAL                         = 0x10;
    /**
     * 设置视觉样式.视觉样式主要指颜色和背景图片.
     * 
     * @param visualStyle
     *            0x10 正常 0x11 加强
     */
    void setVisualStyle(int visualStyle);

    /**
     * 设置该元素是在组中的位置
     * 
     * @param position
     *            0x10 独立项或ListView中 <br>
     *            0x11 组首顶部 <br>
     *            0x12 组尾底部 <br>
     *            0x13 组中间
     */
    void setItemPositionStyle(int position);

    /**
     * 获取元素的显示状态
     */
    public int getVisibility();
}
