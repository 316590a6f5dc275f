// Stand-in for the unicorn engine's render component contract (io.unicorn.embedding.android.IUnicornComponent):
// what app.unicorn.UnicornEngineManager hands out and the widget engines drive through the host's lifecycle.
package io.unicorn.embedding.android;

import android.content.Context;
import android.view.View;

public interface IUnicornComponent {
    void onAttach(Context context);

    View onCreateView();

    void onActivityCreated();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDetach();

    void onTrimMemory(int level);

    void clearImageCache();

    void recoverImages();

    void validRenderSurface();

    void invalidRenderSurface();

    void invalidGlContext();
}
