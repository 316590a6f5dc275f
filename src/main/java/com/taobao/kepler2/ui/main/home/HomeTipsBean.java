/*
 * Data for a home tip: two flags, an md5 string, title and body texts, and two buttons.
 */
package com.taobao.kepler2.ui.main.home;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class HomeTipsBean extends BaseResponse{
    public boolean close;
    public boolean isForce;
    public String md5;

    public TipsBtnBean left; //中性按钮文案及功能
    public TipsBtnBean right; //强制按钮文案及功能
    public String subtitle;    //更新文案
    public String text;        //更新内容
    public String title;       //标题

    /**
     * Each button holds its display text and an action string, and shares the same response base
     * type as the outer bean.
     */
    public static class TipsBtnBean extends BaseResponse{
        public String text;
        public String action;
    }

}
