package com.taobao.kepler2.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyUtilTest {

    /** An amount text that is not a number, such as the server's placeholder, formats as "--". */
    @Test
    public void amountTextThatIsNotANumberFormatsAsPlaceholder() {
        assertEquals("--", MoneyUtil.formatMoney("--"));
    }
}
