/*
 * A warning setting whose value is picked from a list of OptionItem choices.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class WarningSettingWithOptions {
    public String name;
    public String warningType;
    public List<OptionItem>  optionList;

}
