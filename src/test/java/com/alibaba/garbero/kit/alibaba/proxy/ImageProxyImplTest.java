/*
 * Checks that the IImageProxy registered in RVProxy is ImageProxyImpl, and that setImageUrl, given
 * a file URL to a real PNG and a corner radius, tags the view with an ImageTicket at once and
 * later sets a drawable on it.
 */
package com.alibaba.garbero.kit.alibaba.proxy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.widget.ImageView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import image.ImageTicket;

/** The image proxy the mini-app kit asks for shows an image file's picture in the view, with rounded corners asked. */
@RunWith(RobolectricTestRunner.class)
public class ImageProxyImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void setImageUrlShowsThePicture() throws Exception {
        File png = tmp.newFile("logo.png");
        // Writes a blank 40 by 30 ARGB PNG into a JUnit temporary folder, which is removed after
        // the test, so the proxy decodes a real file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", png);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        IImageProxy.ImageOptions options = new IImageProxy.ImageOptions();
        options.roundCornerRadius = 6;

        IImageProxy proxy = RVProxy.get(IImageProxy.class);
        assertTrue(proxy instanceof ImageProxyImpl);
        proxy.setImageUrl(view, "file://" + png.getAbsolutePath(), options);
        // Checked before waiting, so the ticket tag is already on the view when setImageUrl
        // returns.
        assertTrue(view.getTag() instanceof ImageTicket);
        // The picture arrives later; waitUntil holds the test until the drawable is set.
        waitUntil(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
    }
}
