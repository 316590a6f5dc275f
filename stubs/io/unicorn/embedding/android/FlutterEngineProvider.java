// Stand-in for the unicorn engine's engine provider: an activity that supplies the engine itself.
package io.unicorn.embedding.android;

import android.content.Context;

import io.unicorn.embedding.engine.FlutterEngine;

public interface FlutterEngineProvider {
    FlutterEngine provideFlutterEngine(Context context);
}
