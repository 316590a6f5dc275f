/*
 * Compares hand-written id holders with the aapt-generated R constants, so a change in generated
 * resource ids shows up as a failure here.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import com.taobao.kepler.R;

import org.junit.Test;

/** The holders' literal ids must match what aapt generates (values/public_resids.xml pins them). */
public class ResourceIdPinTest {

    @Test
    public void startPathHoldersMatchGeneratedR() {
        assertEquals(R.id.toolbar_title, ViewIds.toolbar_title);
        // The mask keeps the package and type bytes of the id, leaving the entry part out of the
        // comparison.
        assertEquals(0x7f0a0000, ViewIds.toolbar_title & 0xffff0000);
        assertEquals(R.drawable.icon, DrawableIds.icon);
        assertEquals(R.string.download_success, StringResources.download_success);
        assertEquals(R.id.guide_btn_i_know, R.ViewId.guide_btn_i_know);
        assertEquals(R.anim.push_left_in, AnimResources.push_left_in);
    }
}
