// Stand-in for the unicorn engine's first-frame callback: told when engine UI starts and stops showing.
package io.unicorn.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
