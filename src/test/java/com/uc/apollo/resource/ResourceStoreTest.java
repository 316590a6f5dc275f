package com.uc.apollo.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** String ids and image ids sit in separate maps: an image id decodes, a string id finds no image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceStoreTest {

    @Test
    public void imageAndStringIdsDoNotCross() {
        ResourceStore store = ResourceStore.getInstance();
        assertNotNull(store.getDrawable(31025));
        assertNull(store.getDrawable(33036));
        assertEquals("取消", store.getString(33036));
        assertNull(store.getString(31025));
    }
}
