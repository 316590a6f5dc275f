// Stand-in for the maker's file uploader SDK globals (com.uploader.export.UploaderGlobal): the application
// context and the environment adapter the uploader runs with.
package com.uploader.export;

import android.content.Context;

import uploadconfig.UploaderAdapter;

public class UploaderGlobal {
    private static volatile Context context;
    private static volatile UploaderAdapter dependency;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void putDependency(UploaderAdapter adapter) {
        dependency = adapter;
    }
}
