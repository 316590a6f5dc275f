/*
 * Groups a warning type and name with the OptionValueDTO choices offered for it.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class WarningOptionGroupDTO {
	public String name;
	public List<OptionValueDTO> optionList;
	public String warningType;//"预警类型"
}
