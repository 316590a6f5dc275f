/*
 * Declares a launch task placed under ParentLaunchTask by its annotation. The constructor sets
 * three public final fields once: a fixed name, a set of allowed runtime states and an executor
 * type. Each overriding getter returns its field unchanged, so every call gets the same objects.
 */
package app.launch.task;

import com.taobao.themis.kernel.executor.ExecutorType;
import com.taobao.themis.kernel.launcher.launcher_ng.TMSLaunchTaskType;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

import launch2.LaunchRuntime;

@TMSLaunchTaskType(superTask = ParentLaunchTask.class)
public final class AsyncPageLaunchTask extends AppLifeCycleManager {
    @NotNull
    public final String name;
    @NotNull
    public final Set<LaunchRuntime.RuntimeState> allowedStates;
    @NotNull
    public final ExecutorType threadType;

    public AsyncPageLaunchTask() {
        name = "TMSAsyncPageTask";
        // setOf with one argument gives a one-element set. box_impl wraps the companion's raw
        // ON_LAUNCH_INIT value so it can be stored as a RuntimeState object.
        allowedStates = SetsKt.setOf(LaunchRuntime.RuntimeState.box_impl(LaunchRuntime.RuntimeState.Companion.getON_LAUNCH_INIT_uLCfrDY()));
        threadType = ExecutorType.URGENT_DISPLAY;
    }

    @Override
    @NotNull
    public String getName() {
        return name;
    }

    @Override
    @NotNull
    public Set<LaunchRuntime.RuntimeState> getAllowedStates() {
        return allowedStates;
    }

    @Override
    @NotNull
    public ExecutorType getThreadType() {
        return threadType;
    }
}
