/*
 * Checks that a logo URL given to LoadingView2 before its view exists is loaded through the
 * registered image proxy once getView builds the view.
 */
package com.alibaba.garbero.kit.widget.action;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingView2Test {

    @After
    public void dropImageProxy() {
        // The image proxy is process-wide RVProxy state, so it is cleared after the test.
        RVProxy.set(IImageProxy.class, null);
    }

    @Test
    public void logoSetBeforeTheViewIsLoadedWhenItIsBuilt() {
        List<String> loaded = new ArrayList<>();
        // Records each URL passed to loadImage; setImageUrl does nothing here.
        RVProxy.set(IImageProxy.class, new IImageProxy() {
            @Override
            public void setImageUrl(ImageView imageView, String url, ImageOptions options) {
            }

            @Override
            public void loadImage(String url, ImageOptions options, ImageListener listener) {
                loaded.add(url);
            }
        });
        LoadingView2 action = new LoadingView2();
        action.setLogo("https://example.com/logo.png");
        action.getView(RuntimeEnvironment.getApplication());
        // Exactly one load, of the logo URL, follows getView.
        assertEquals(List.of("https://example.com/logo.png"), loaded);
    }
}
