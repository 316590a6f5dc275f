/*
 * Unit tests of ReportDataFilter's two static filters, run without an Android runner. The helpers
 * build beans whose selected and disabled flags are stored as 1 or 0. The first test traces
 * product filtering per tab, and the second traces metric filtering, ordering and descriptions.
 */
package com.taobao.kepler2.ui.report.detail;

import com.taobao.kepler2.framework.net.response.report.ProductDataSetting;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean.UserFieldBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** k2ui-8/9/10: the report shows only the products and targets the user keeps switched on. */
public class ReportDataFilterTest {

    /**
     * Maps each boolean to the bean's int flag: true gives 1 and false gives 0.
     */
    private static UserFieldBean field(String value, boolean selected, boolean disabled, String desc) {
        UserFieldBean bean = new UserFieldBean();
        bean.value = value;
        bean.isSelect = selected ? 1 : 0;
        bean.isDisabled = disabled ? 1 : 0;
        bean.desc = desc;
        return bean;
    }

    private static ProductDataSetting product(String code) {
        ProductDataSetting setting = new ProductDataSetting();
        setting.productCode = code;
        return setting;
    }

    private static ReportRptBean rpt(String target, String value) {
        ReportRptBean bean = new ReportRptBean();
        bean.target = target;
        bean.value = value;
        return bean;
    }

    @Test
    public void productsSwitchedOffOrDisabledAreDroppedPerTab() {
        ReprotProductResponse response = new ReprotProductResponse();
        // A is selected and enabled, B is switched off, and C is disabled; D has no entry here at
        // all.
        response.productList = Arrays.asList(field("A", true, false, null), field("B", false, false, null), field("C", true, true, null));
        response.realtimeDataSettingList = Arrays.asList(product("A"), product("B"), product("C"), product("D"));
        // Trace: A is kept, B and C are dropped, and D, which has no entry in the product list, is
        // kept, which gives [A, D].
        List<ProductDataSetting> realtime = ReportDataFilter.filterProduct(response, true);
        assertEquals(2, realtime.size());
        assertEquals("A", realtime.get(0).productCode);
        assertEquals("D", realtime.get(1).productCode);
        // Only the realtime list is set on this response, and asking for the other tab gives null.
        assertNull(ReportDataFilter.filterProduct(response, false));
        assertNull(ReportDataFilter.filterProduct(null, true));
    }

    @Test
    public void targetsFollowTheSettingOrderAndTakeItsDescription() {
        ProductDataSetting setting = product("A");
        // Setting order: click, cost, pv; cost is not selected.
        setting.targetList = new ArrayList<>(Arrays.asList(field("click", true, false, "clicks"), field("cost", false, false, "cost"), field("pv", true, false, "views")));
        // The data comes in reverse order (pv, cost, click); the result follows the setting,
        // giving click then pv, and cost drops out.
        List<ReportRptBean> out = ReportDataFilter.filterRptForm(Arrays.asList(rpt("pv", "9"), rpt("cost", "3"), rpt("click", "5")), setting);
        assertEquals(2, out.size());
        assertEquals("click", out.get(0).target);
        // targetDetail is filled from the setting's desc, so "clicks" and not the data's own
        // field.
        assertEquals("clicks", out.get(0).targetDetail);
        assertEquals("pv", out.get(1).target);
        assertEquals("9", out.get(1).value);
        // A null data list gives null, not an empty list.
        assertNull(ReportDataFilter.filterRptForm(null, setting));
    }
}
