package com.uc.base.process_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;


import com.uc.proc.ProcessGroup;
import com.uc.proc.ServiceConfig;
import com.uc.proc.ServiceSetting;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An allocated connection reports connected once the child's setup completes; a disconnect releases it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChildProcessConnectionTest {

    @Test
    public void setupCompleteConnectsAndDisconnectReleases() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceConfig.setProvider((type, mode) -> new Handler(Looper.getMainLooper()));
        ServiceConfig.ensureInitialized();
        ProcessGroup group = new ProcessGroup(0, 1, 0, "com.example.TestChildService", 1, 0);
        ServiceSetting setting = group.processes[0];
        ComponentName name = new ComponentName(app.getPackageName(), setting.className);
        shadowOf(app).setComponentNameAndServiceForBindService(name, new ChildProcessServiceStub() {
            @Override public void startChild(Bundle params, ChildProcessCallbackInterface callback, List files)
                    throws RemoteException {
                callback.onPid(4321);
                callback.onFinished();
            }
            @Override public boolean isReady() { return true; }
            @Override public void setFlags(int flags) { }
            @Override public void setPriority(int level) { }
            @Override public void setParams(Bundle params) { }
            @Override public int setSurface(SurfaceWrapper surface) { return 0; }
        });
        ChildProcessConnection[] connected = new ChildProcessConnection[1];
        ChildProcessConnection connection = ConnectionAllocator.create(group).allocate(app, null,
                new ConnectionListener() {
                    @Override public void onConnectionStarted() { }
                    @Override public void onConnected(ChildProcessConnection c) { connected[0] = c; }
                }, setting);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(connection, connected[0]);
        assertEquals(4321, connection.getPid());

        ServiceConnection bound = shadowOf(app).getBoundServiceConnections().get(0);
        bound.onServiceDisconnected(name);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connection.isReleased());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(bound));
    }
}
