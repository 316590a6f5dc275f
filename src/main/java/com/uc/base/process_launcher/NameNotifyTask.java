package com.uc.base.process_launcher;

/**
 * Tells the engine delegate the child's process name, from the main looper.
 */
final class NameNotifyTask implements Runnable {
    private final ChildProcessService service;
    private final String name;

    NameNotifyTask(ChildProcessService service, String name) {
        this.service = service;
        this.name = name;
    }

    @Override
    public void run() {
        ChildProcessService.notifyProcessName(this.service, this.name);
    }
}
