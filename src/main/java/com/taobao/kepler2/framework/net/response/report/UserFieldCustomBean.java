/*
 * Field customization data: selectable and default product lists of field beans whose int flags
 * count as true only at 1, plus display bounds that default to 1 and 2.
 */
package com.taobao.kepler2.framework.net.response.report;

import com.taobao.kepler2.framework.net.response.BaseResponse;

import java.util.List;

public class UserFieldCustomBean extends BaseResponse {

    public static class UserFieldBean extends BaseResponse{

        public String desc;

        public String formatter;

        public int isDisabled;

        public int isHidden;

        public int isSelect;

        public String name;

        public String value;

        public String bottomLogo;// 底部角标URL


        /**
         * Copies name, selection, value, disabled flag, formatter and desc into this and returns
         * it; isHidden and bottomLogo keep their values, and a null argument throws
         * NullPointerException.
         */
        public UserFieldBean clone(UserFieldBean fieldBean){
            this.name = fieldBean.name;
            this.isSelect = fieldBean.isSelect;
            this.value = fieldBean.value;
            this.isDisabled = fieldBean.isDisabled;
            this.formatter = fieldBean.formatter;
            this.desc = fieldBean.desc;
            return this;
        }

        public boolean isDisabled(){
            return isDisabled == 1;
        }

        /**
         * Only 1 counts as hidden; 0 or any other value means the field is shown.
         */
        public boolean isHidden(){
            return isHidden == 1;// 记录全部备选集合中，是否是隐藏的 （下线的）
        }

        /**
         * @return 是否被选中
         */
        public boolean isSelect(){
            return isSelect == 1;
        }

    }

    public List<UserFieldBean> defaultProductList;

    public List<UserFieldBean> productList;

    public int min = 1;// 产品的最小展示数

    public int max = 2;// 产品的最大展示数
}
