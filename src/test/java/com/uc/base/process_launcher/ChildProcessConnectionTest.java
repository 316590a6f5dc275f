/*
 * Runs a child process connection inside one Robolectric process. The child service is set up in
 * place and its binder is given to the application's bindService, so allocating a connection binds
 * straight to it. Both tests make the service config hand out handlers on the main looper and
 * clear that provider at the end. The first test checks that connected fires with the pid and that
 * a service disconnect releases and unbinds. The second checks that two allocations from one
 * allocator each reach their own listener.
 */
package com.uc.base.process_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.uc.proc.ProcessGroup;
import com.uc.proc.ServiceConfig;
import com.uc.proc.ServiceSetting;

import org.chromium.content.app.ContentChildProcessService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/**
 * A connection bound to a child service reports connected with the child's pid once the child's
 * start-up completes; a disconnect releases and unbinds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChildProcessConnectionTest {

    @Test
    public void setupCompleteConnectsAndDisconnectReleases() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Every handler the config asks for runs on the main looper, so idling or waiting on that
        // looper drives the launcher-side work.
        ServiceConfig.setProvider((type, mode) -> new Handler(Looper.getMainLooper()));
        ServiceConfig.ensureInitialized();
        ProcessGroup group = new ProcessGroup(0, 1, 0, "com.example.TestChildService", 1, 0);
        ServiceSetting setting = group.processes[0];
        ComponentName name = new ComponentName(app.getPackageName(), setting.className);
        // This is the pid Robolectric reports for the process, and the connection must report it
        // as the child's pid.
        ShadowProcess.setPid(4321);
        Intent launch = new Intent();
        // The in-process child is bound with the extras this setting writes into a launch intent.
        setting.putLaunchExtras(launch);
        // Robolectric will answer a bind to this component name with the child's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                Robolectric.setupService(ContentChildProcessService.class).onBind(launch));
        Bundle extra = new Bundle();
        extra.putStringArray("org.chromium.base.process_launcher.extra.command_line", new String[]{"--type=renderer"});
        ChildProcessConnection[] connected = new ChildProcessConnection[1];
        ChildProcessConnection connection = ConnectionAllocator.create(group).allocate(app, extra,
                new ConnectionListener() {
                    @Override public void onConnectionStarted() { }
                    @Override public void onConnected(ChildProcessConnection c) { connected[0] = c; }
                }, setting);
        // The child's main thread reports back on its own; wait for it on the launcher (main) looper.
        waitUntil(() -> connected[0] != null);

        assertSame(connection, connected[0]);
        assertEquals(4321, connection.getPid());

        // This is the service connection recorded by the bind. Calling its disconnect stands for
        // the child going away.
        ServiceConnection bound = shadowOf(app).getBoundServiceConnections().get(0);
        bound.onServiceDisconnected(name);
        // Lets the work posted to the main looper run before the release and unbind are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connection.isReleased());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(bound));
        // Cleared so that later tests do not pick up this provider.
        ServiceConfig.setProvider(null);
    }

    @Test
    public void eachPreparedAllocationReportsToItsOwnListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceConfig.setProvider((type, mode) -> new Handler(Looper.getMainLooper()));
        ServiceConfig.ensureInitialized();
        ProcessGroup group = new ProcessGroup(0, 1, 0, "com.example.TestChildService", 2, 0);
        // prepared is private, so it is set through reflection, and each slot is marked prepared
        // just before its allocation.
        java.lang.reflect.Field prepared = ServiceSetting.class.getDeclaredField("prepared");
        prepared.setAccessible(true);
        ConnectionAllocator allocator = ConnectionAllocator.create(group);
        ChildProcessConnection[] allocated = new ChildProcessConnection[2];
        ChildProcessConnection[] connected = new ChildProcessConnection[2];
        for (int i = 0; i < 2; i++) {
            // An effectively final copy of i, so each anonymous listener writes to its own slot.
            int caller = i;
            prepared.setBoolean(group.processes[i], true);
            allocated[i] = allocator.allocate(app, new Bundle(), new ConnectionListener() {
                @Override public void onConnectionStarted() { }
                @Override public void onConnected(ChildProcessConnection c) { connected[caller] = c; }
            }, group.processes[i]);
        }
        // Runs the posted main-looper work, so both allocations can report before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Each listener received the connection from its own allocation, not the other one's.
        assertSame(allocated[0], connected[0]);
        assertSame(allocated[1], connected[1]);
        ServiceConfig.setProvider(null);
    }
}
