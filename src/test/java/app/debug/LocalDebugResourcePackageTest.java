/*
 * Writes a tar with one entry into a temporary folder and builds a resource context whose proxied
 * App supplies an app model with a vhost. The same address is given as the onlineHost start
 * parameter. After the package parses the folder, a host-completed query for the entry is expected
 * to return the written bytes.
 */
package app.debug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

/** A debug package read from the tar in its folder answers a host-completed query under the app's online host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalDebugResourcePackageTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void tarResourceFoundUnderOnlineHost() throws Exception {
        byte[] body = "debug".getBytes(StandardCharsets.UTF_8);
        // The tar is app.tar holding index.js. The entry size is set before putArchiveEntry
        // because the tar stream checks the bytes written against it when the entry is closed.
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new FileOutputStream(new File(dir.getRoot(), "app.tar")))) {
            TarArchiveEntry entry = new TarArchiveEntry("index.js");
            entry.setSize(body.length);
            out.putArchiveEntry(entry);
            out.write(body);
            out.closeArchiveEntry();
        }
        AppModel appModel = new AppModel();
        AppInfoModel info = new AppInfoModel();
        info.setVhost("https://h5.example.test/app");
        appModel.setAppInfoModel(info);
        // The proxy answers getData with the app model and returns null for every other method.
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class},
                (p, m, a) -> "getData".equals(m.getName()) ? appModel : null);
        ResourceContext context = new ResourceContext();
        context.setApp(app);
        Bundle params = new Bundle();
        // onlineHost and the vhost are the same address, the case this test covers.
        params.putString("onlineHost", "https://h5.example.test/app");
        context.setStartParams(params);

        LocalDebugResourcePackage pkg = new LocalDebugResourcePackage("2021001", context);
        // parseContent is given the folder, not the tar file inside it.
        pkg.parseContent("2021001", dir.getRoot().getAbsolutePath());

        assertNotNull(pkg.get(new ResourceQuery("index.js").setNeedAutoCompleteHost(true)));
        assertArrayEquals(body, pkg.get(new ResourceQuery("index.js").setNeedAutoCompleteHost(true)).getBytes());
    }
}
