package com.uc.base.process_launcher;

import android.content.Context;

/**
 * The engine side of a child process service: runs the child's main once its command line is in.
 */
public interface ChildServiceDelegate {
    void runMain(Context context, String[] commandLine, FileDescriptorInfo[] extraFiles);
}
