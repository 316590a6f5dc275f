/*
 * Handles IPC messages by code: code 201 clears the cache through CacheCleaner and then kills the
 * current process, and every other code is ignored.
 */
package app.ipc.server;

import android.os.Bundle;
import android.os.Message;
import android.os.Process;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;

import app.cache.CacheCleaner;

public class ProcessKillHandler implements IpcMessageHandler {
    public final Bundle extras = new Bundle();

    @Override
    public void handleMessage(IpcMessage ipcMessage) {
        Message message = ipcMessage.bizMsg;
        message.getData();
        switch (message.what) {
            // The cache is cleaned first because killing the current process ends execution, so
            // nothing placed after killProcess would run.
            case 201:
                CacheCleaner.clean();
                Process.killProcess(ProcessUtils.getPid());
                break;
        }
    }
}
