// Stand-in for the TMS (themis) kernel's executor provider: an executor for each kind of work.
package executor;

import com.taobao.themis.kernel.executor.ExecutorType;

import java.util.concurrent.Executor;

public interface ExecutorProvider {
    Executor getExecutor(ExecutorType type);
}
