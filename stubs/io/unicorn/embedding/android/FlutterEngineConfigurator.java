// Stand-in for the unicorn engine's engine configurator: an activity told when an engine is set up and released.
package io.unicorn.embedding.android;

import io.unicorn.embedding.engine.FlutterEngine;

public interface FlutterEngineConfigurator {
    void configureFlutterEngine(FlutterEngine flutterEngine);

    void cleanUpFlutterEngine(FlutterEngine flutterEngine);
}
