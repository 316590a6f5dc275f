/*
 * Initialises the cache under a test name, writes the same bytes for one pair of names under
 * numbers 1 and 3, and expects getCatalog to return exactly those numbers in write order.
 */
package com.taobao.nbcache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.charset.StandardCharsets;

/** Catalogs written for a key are listed back by getCatalog, in the order they were written. */
@RunWith(RobolectricTestRunner.class)
public class MultiNBCacheTest {

    @Test
    public void getCatalogListsTheCatalogsWrittenForAKey() {
        // Robolectric's storage state is set to mounted before init, which must then succeed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(MultiNBCache.init("nbtest", RuntimeEnvironment.getApplication()));
        byte[] data = "frame".getBytes(StandardCharsets.UTF_8);

        assertTrue(MultiNBCache.writeCatalog("images", "banner", 1, data, true, 0));
        assertTrue(MultiNBCache.writeCatalog("images", "banner", 3, data, true, 0));

        assertArrayEquals(new int[]{1, 3}, MultiNBCache.getCatalog("images", "banner"));
    }
}
