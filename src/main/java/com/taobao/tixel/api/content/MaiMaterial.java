/*
 * A JSON-mapped material whose description lives in project.json: a module tree whose children
 * each name a module and carry a param with a path and an intensity. @Keep stops code shrinking
 * from removing or renaming these fields.
 */
package com.taobao.tixel.api.content;

import androidx.annotation.Keep;

import material.MaterialBase;

@Keep
public class MaiMaterial extends MaterialBase implements FilterDocument2 {

    public static final String JSON_FILE_NAME_MAI = "project.json";

    public String version;

    public int mediaAIVersion;

    public String type;

    public ModuleTree moduleTree;

    @Keep
    public static class ModuleTree {
        public Children[] children;
        public String id;
        public String name;
    }

    @Keep
    public static class Children {
        public String id;
        public String module;
        public String name;
        public Param param;
    }

    @Keep
    public static class Param {
        public String path;
        public float intensity;
    }

    @Override
    public int getMaterialFormat() {
        // Returns the fixed format code 2 for every instance; no field affects it.
        return 2;
    }
}
