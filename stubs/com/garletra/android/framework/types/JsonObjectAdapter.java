// Stand-in for the FIDO client SDK's gson set-up (com.garletra.android.framework.types.JsonObjectAdapter):
// gson reads and writes JsonObject fields itself, so a plain builder serves.
package com.garletra.android.framework.types;

public class JsonObjectAdapter {
    public static com.google.gson.GsonBuilder GsonBuilder() {
        return new com.google.gson.GsonBuilder();
    }
}
