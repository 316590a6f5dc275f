/*
 * Saves two local-id-to-path pairs in one provider, then checks lookups both ways, with an empty
 * string for an id or path never saved.
 */
package com.alibaba.garbero.kit.alibaba.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A saved local id finds its path and the path finds its id again; unknown ones give "". */
@RunWith(RobolectricTestRunner.class)
public class RVFileAbilityProviderImplTest {

    @Test
    public void mapsLocalIdAndPathBothWays() {
        RVFileAbilityProviderImpl provider = new RVFileAbilityProviderImpl();
        // Each save reports true, and the later lookup of the first pair shows the second save did
        // not replace it.
        assertTrue(provider.saveIdWithPath("apFile1", "/data/a.png"));
        assertTrue(provider.saveIdWithPath("apFile2", "/data/b.png"));
        assertEquals("/data/b.png", provider.queryPathByLocalId("apFile2"));
        assertEquals("apFile1", provider.queryLocalIdByPath("/data/a.png"));
        assertEquals("", provider.queryLocalIdByPath("/data/none.png"));
        assertEquals("", provider.queryPathByLocalId("apFile9"));
    }
}
