/*
 * Report filter model: a code, a display name, a list of value and name options, and an integer
 * disabled flag.
 */
package com.taobao.kepler2.framework.net.response.report;

import java.util.List;

public class ProductFilter {


    public String filterCode;
    public String filterName;
    public List<ProductFilterCell> filterList;

    /**
     * Only the value 1 counts as disabled; 0 or any other value means enabled.
     */
    public boolean isDisabled(){
        return isDisabled == 1;
    }

    public int isDisabled;

    public static class ProductFilterCell {
        public String value;
        public String name;

    }

}
