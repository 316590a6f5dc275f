/*
 * Checks the log initializer's static state in two ways. The first builds a setup through the
 * fluent builder and reads back the log path, the ext-data path, the app key, the version and the
 * device id. It then checks that the parser registry ignores a null parser and answers null for a
 * null name. The second initialises logging and sends a connectivity broadcast, then expects the
 * upload manager's cancel counter to rise.
 */
package com.taobao.tao.log;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.log.collect.LogFileUploadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TLogInitializerTest {

    @Test
    public void builderInitSetsPathsKeysAndParsers() {
        Application app = RuntimeEnvironment.getApplication();
        // These builder arguments are read back below: logs becomes a directory under the app's
        // external files dir, and key-1 and 4.3.0 become the app key and version.
        TLogInitializer.getInstance()
                .builder(app, LogLevel.E, "logs", "kp", "key-1", "4.3.0")
                .setApplication(app)
                .setUtdid("u-1")
                .init();
        assertEquals(app.getExternalFilesDir(null).getAbsolutePath() + File.separator + "logs", TLogInitializer.getPath());
        assertTrue(TLogInitializer.getExtDataPath().endsWith("logs" + File.separator + "ext_data"));
        assertEquals("key-1", TLogInitializer.getAppkey());
        assertEquals("4.3.0", TLogInitializer.getAppVersion());
        assertEquals("u-1", TLogInitializer.getUTDID());

        CommandParser parser = new CommandParser() {
            @Override
            public boolean parserCommand(String sessionId, int commandType, JSONObject data) {
                return true;
            }
        };
        TLogInitializer.registerCommandParser("upload", parser);
        // Registering null under an existing name leaves the earlier parser in place, as
        // assertSame shows.
        TLogInitializer.registerCommandParser("upload", null);
        assertSame(parser, TLogInitializer.getCommandParser("upload"));
        assertNull(TLogInitializer.getCommandParser(null));
    }

    @Test
    public void connectivityChangeWithoutWifiCancelsUpload() {
        Application app = RuntimeEnvironment.getApplication();
        TLogInitializer.init(app, "logs", null);
        LogFileUploadManager manager = LogFileUploadManager.getInstances(app);
        // The starting count is read first, so the check holds whatever the manager had counted
        // before this broadcast.
        int before = manager.uploadsCancelled;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric delivers the broadcast on the main looper, so the looper must be idled
        // before the counter is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(manager.uploadsCancelled > before);
    }
}
