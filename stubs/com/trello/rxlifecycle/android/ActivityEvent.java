// Stand-in for com.trello:rxlifecycle-android 1.0 (com.trello.rxlifecycle.android.ActivityEvent),
// which Maven Central serves as an AAR: drop this file once the build takes that artifact.
package com.trello.rxlifecycle.android;

public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
