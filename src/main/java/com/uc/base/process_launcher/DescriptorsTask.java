package com.uc.base.process_launcher;

import android.os.ParcelFileDescriptor;

/**
 * Hands descriptors received by the child to the engine delegate, then closes them.
 */
final class DescriptorsTask implements Runnable {
    private final ChildProcessService service;
    private final ParcelFileDescriptor[] descriptors;

    DescriptorsTask(ChildProcessService service, ParcelFileDescriptor[] descriptors) {
        this.service = service;
        this.descriptors = descriptors;
    }

    @Override
    public void run() {
        ChildProcessService.handOffDescriptors(this.service, this.descriptors);
    }
}
