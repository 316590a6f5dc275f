package com.alibaba.triver.cannal_engine;

import com.alibaba.ariver.app.api.App;

/**
 * One script a widget engine runs (framework, API extension or page), fetched from where it lives
 * ({@link #getResourceFromSource}) and held until it is handed to the engine.
 */
public abstract class WidgetJsBundle {
    /** How the engine takes the script: compiled bytes or JS source. */
    public enum ExecuteType {
        BYTE, JS
    }

    public enum ScriptType {
        Framework, ExtendApi, PageJs
    }

    protected ExecuteType executeType;
    protected final ScriptType scriptType;
    /** Fetched from a server rather than from a package. */
    protected final boolean remote;
    /** Where the script is fetched from: a base URL, a plugin id or a local folder. */
    protected final String sourcePath;
    protected final String fileName;
    protected final App app;
    private byte[] resourceData;

    public WidgetJsBundle(ExecuteType executeType, ScriptType scriptType, boolean remote, String sourcePath, String fileName) {
        this(executeType, scriptType, remote, sourcePath, fileName, null);
    }

    public WidgetJsBundle(ExecuteType executeType, ScriptType scriptType, boolean remote, String sourcePath, String fileName, App app) {
        this.executeType = executeType;
        this.scriptType = scriptType;
        this.remote = remote;
        this.sourcePath = sourcePath;
        this.fileName = fileName;
        this.app = app;
    }

    /** The bytes at filePath of this bundle's source, or null when there are none. */
    public abstract byte[] getResourceFromSource(String filePath);

    /** Fetches filePath and keeps it as this bundle's script; returns it (null when not found). */
    public byte[] loadResourceData(String filePath) {
        resourceData = getResourceFromSource(filePath);
        return resourceData;
    }

    public byte[] getResourceData() {
        return resourceData;
    }

    /** The script, handed over once: the bundle lets go of it. */
    public byte[] getResourceDataAndRelease() {
        byte[] data = resourceData;
        resourceData = null;
        return data;
    }

    public String getFileName() {
        return fileName;
    }

    public ExecuteType getExecuteType() {
        return executeType;
    }

    public void setExecuteType(ExecuteType executeType) {
        this.executeType = executeType;
    }

    public ScriptType getScriptType() {
        return scriptType;
    }
}
