// Stand-in for the unicorn engine's splash provider: an activity that supplies the splash screen.
package io.unicorn.embedding.android;

public interface SplashScreenProvider {
    SplashScreen provideSplashScreen();
}
