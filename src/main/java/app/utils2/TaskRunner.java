/*
 * Runs groups of Runnables in the background through AsyncTask. The static helpers wrap the given
 * tasks and start them at once. The instance methods run whatever RunnableTask is stored in task,
 * so task must be set first, and like any AsyncTask it can be executed only once.
 */
package app.utils2;

import android.os.AsyncTask;

import java.util.Arrays;
import java.util.List;

public class TaskRunner {
  public RunnableTask task;

  public static void startOnExecutor(Runnable... tasks) {
    // THREAD_POOL_EXECUTOR lets separate groups run in parallel, while SERIAL_EXECUTOR in start
    // runs groups one after another.
    new RunnableTask(Arrays.asList(tasks)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  public static void start(Runnable... tasks) {
    new RunnableTask(Arrays.asList(tasks)).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
  }

  public void execute() {
    task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
  }

  public void executeOnExecutor() {
    task.executeOnExecutor(ThreadPoolManager.getInstance().getExecutor());
  }

  public static class RunnableTask extends AsyncTask<Void, Void, Void> {

    public List<Runnable> tasks;

    public RunnableTask(List<Runnable> tasks) {
      this.tasks = tasks;
    }

    @Override
    public Void doInBackground(Void... voids) {
      if (tasks != null && !tasks.isEmpty()) {
        // The runnables run in list order on one background thread, and null entries are skipped.
        for (Runnable runnable : tasks) {
          if (runnable != null) {
            runnable.run();
          }
        }
      }
      return null;
    }
  }
}
