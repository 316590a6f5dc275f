/*
 * Filter material carrying a title, icon and table; it reports material format 1 and names
 * config.json as its settings file, and @Keep protects it from code shrinking.
 */
package com.taobao.drabelor.business.beautyfilter;

import androidx.annotation.Keep;

import com.taobao.tixel.api.content.FilterDocument2;

import material.MaterialBase;

@Keep
public class FilterObject extends MaterialBase implements FilterDocument2 {
    public static final String JSON_FILE_NAME = "config.json";

    public String title;
    public String icon;

    @Override
    public int getMaterialFormat() {
        return 1;
    }

    @Deprecated
    public String type;
    public String table;
}
