// Stand-in for the unicorn engine group (plain stand-in: keeps the shell arguments and makes
// stand-in engines sharing them).
package io.unicorn.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b {
    public final String[] engineArgs;
    private final List<a_2> activeEngines = new ArrayList<>();

    public b(Context context, String[] engineArgs) {
        this.engineArgs = engineArgs;
    }

    public a_2 createAndRunEngine(Context context) {
        final a_2 engine = new a_2(context, engineArgs);
        activeEngines.add(engine);
        engine.addEngineLifecycleListener(new a_2.b() {
            @Override
            public void onPreEngineRestart() {
            }

            @Override
            public void onEngineWillDestroy() {
                activeEngines.remove(engine);
            }
        });
        return engine;
    }
}
