// Stand-in for the web engine's child process service delegate
// (org.chromium.content.app.ContentChildProcessServiceDelegate): keeps what the child service
// hands it (start-up bundle, binder callbacks, process name, descriptors); runMain has no engine to run.
package org.chromium.content.app;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.uc.base.process_launcher.ChildServiceDelegate;
import com.uc.base.process_launcher.FileDescriptorInfo;

import java.util.List;

public class ContentChildProcessServiceDelegate implements ChildServiceDelegate {
    private Bundle startBundle;
    private List callbacks;
    private String processName;
    private int descriptorCount;

    public void a(Bundle bundle, List callbacks) {
        this.startBundle = bundle;
        this.callbacks = callbacks;
    }

    public void a(Context context, String processName) {
        this.processName = processName;
    }

    public void a(Context context, ParcelFileDescriptor[] descriptors) {
        this.descriptorCount = descriptors == null ? 0 : descriptors.length;
    }

    @Override
    public void runMain(Context context, String[] commandLine, FileDescriptorInfo[] extraFiles) {
    }
}
