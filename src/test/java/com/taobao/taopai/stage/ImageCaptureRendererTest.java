package com.taobao.taopai.stage;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.export2.MediaFactory;
import app.export2.SessionFactory;
import render.gl.GlProgram;

/**
 * The image compositor's capture renderer builds its program from Texture2D.vsh / Texture2D.fsh,
 * which ShaderLoader reads from the assets. Under the GL stand-in compile and link succeed, so the
 * program gets its id exactly when both sources were found and read.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCaptureRendererTest {

    @Test
    public void imageCompositorLinksItsTextureProgram() throws Exception {
        MediaFactory bootstrap = SessionFactory.bootstrap(RuntimeEnvironment.getApplication(), new Intent(), null);
        StageController compositor = bootstrap.createImageCompositor(bootstrap.createSessionClient());
        GlProgram program = compositor.getExtension(ImageCaptureRenderer.class).drawer.program;
        waitUntil(() -> program.programId != 0);
        assertNotEquals(0, program.programId);
        compositor.close();
    }
}
