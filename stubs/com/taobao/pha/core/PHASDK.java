// Stand-in for the PHA SDK entry (com.taobao.pha.core.PHASDK): the SDK is set up by its host with an adapter
// and a config provider; until then both are null.
package com.taobao.pha.core;

public class PHASDK {
    private static PHAAdapter adapter;
    private static IConfigProvider configProvider;

    public static void setup(PHAAdapter phaAdapter, IConfigProvider provider) {
        adapter = phaAdapter;
        configProvider = provider;
    }

    public static PHAAdapter adapter() {
        return adapter;
    }

    public static IConfigProvider configProvider() {
        return configProvider;
    }
}
