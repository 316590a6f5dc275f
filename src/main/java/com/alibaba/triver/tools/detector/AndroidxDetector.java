package com.alibaba.triver.tools.detector;

/** The mini-app pages are AppCompat activities; without androidx the class is absent. */
public class AndroidxDetector extends ClassPresenceDetector {

    public AndroidxDetector() {
        super("androidx.appcompat.app.AppCompatActivity", "androidx未接入", "androidx", Type.CORESDK);
    }
}
