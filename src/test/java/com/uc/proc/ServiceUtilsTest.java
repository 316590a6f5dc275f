/*
 * Drives ServiceUtils.checkMultiProcessFiles with a real temporary file and a second path that is
 * never created, comparing the non-throwing and throwing modes.
 */
package com.uc.proc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The multi-process file check: a missing file turns multi process off, or throws when asked to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceUtilsTest {

    @Test
    public void missingCoreFileDisablesOrThrows() throws Exception {
        File dex = File.createTempFile("core", ".jar");
        // Appending a suffix to the temp file's path gives a sibling path that the test never
        // creates.
        String missing = dex.getPath() + ".gone";
        assertTrue(ServiceUtils.checkMultiProcessFiles("t", dex.getPath(), "", "", true));
        // Same call with the missing path in the third slot and the last flag false: a false
        // result is expected, not an exception.
        assertFalse(ServiceUtils.checkMultiProcessFiles("t", dex.getPath(), missing, "", false));
        try {
            ServiceUtils.checkMultiProcessFiles("t", dex.getPath(), missing, "", true);
            fail("no IOError for a missing odex");
        } catch (IOError expected) {
        }
    }
}
