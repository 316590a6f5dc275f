package com.uc.proc;

/** The core's native libraries a child process is handed. */
final class CarClubReqListenerOwnerFour {
    static final String[] coreLibs = {"libwebviewuc.so"};

    private CarClubReqListenerOwnerFour() {
    }
}
